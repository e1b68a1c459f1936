/*
 * Lets the user pick a metro line and then one of its stations, and then submits a fill-in request
 * for the given order. initWidget reads the order number and the in/out flag from the launching
 * Intent and wires the two lists. initData asks the view model for station data. subscribeUi turns
 * the view model's station list, failure code and submit result into list contents, empty or error
 * views, toasts, and finishing with a result.
 */
package org.bridato.zyhmetrosdk.mvvm.view

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import org.bridato.zyhmetrosdk.R
import org.bridato.zyhmetrosdk.adapter.MetroLineAdapter
import org.bridato.zyhmetrosdk.adapter.MetroStationAdapter
import org.bridato.zyhmetrosdk.databinding.ZyhActivityStationQueryBinding
import org.bridato.zyhmetrosdk.mvvm.viewmodel.StationQueryVM
import org.bridato.zyhmetrosdk.utils.StringExKt.toast
import org.bridato.zyhmetrosdk.widget.CommonNormalDialog

class StationQueryActivity : BaseActivity<ZyhActivityStationQueryBinding, StationQueryVM>() {

    /**
     * Picking a line records its number and replaces the station list with that line's stations;
     * mSelectedStationNo is not cleared here, so it can still hold a station picked under the
     * previous line.
     */
    private val mMetroLineAdapter: MetroLineAdapter by lazy {
        MetroLineAdapter(layoutInflater) { lineNo, stationList ->
            mSelectedLineNo = lineNo
            mMetroStationAdapter.updateData(stationList)
        }
    }
    private val mMetroStationAdapter: MetroStationAdapter by lazy {
        // Picking a station records its number, opens the confirm dialog, and builds the message
        // from the out or in template depending on isOut, filled in with the station name.
        MetroStationAdapter(layoutInflater) { stationNo, stationName ->
            mSelectedStationNo = stationNo
            mRepairTipsDialog.show()
            val tips = getString(if (isOut) R.string.fill_content_out else R.string.fill_content_in, stationName)
            with(SpannableString(tips)) {
                // Colors the message from index 25 up to, but not including, the last character;
                // for a 40-character message that is indices 25 to 38.
                setSpan(
                    ForegroundColorSpan(getColor(R.color.colorFD4141)),
                    25,
                    tips.length - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mRepairTipsDialog.setContent(this)
            }
        }
    }
    /**线路编号*/
    private var mSelectedLineNo = ""
    /**站点编号*/
    private var mSelectedStationNo = ""
    /**补录 订单号*/
    private var mOrderNo = ""
    /**进出站标志*/
    private var isOut = true

    private val mRepairTipsDialog: CommonNormalDialog by lazy {
        // Created on first use; confirming submits the order, line and station numbers only when a
        // station has been picked, and otherwise shows a toast asking for one.
        CommonNormalDialog(this, "", sureTextRes = R.string.sure, onConfirm = {
            if (mSelectedStationNo.isEmpty()) {
                toast(getString(R.string.choice_station), this)
            } else {
                mViewModel?.fillLogin(mOrderNo, mSelectedLineNo, mSelectedStationNo)
            }
        })
    }

    override fun initData() {
        mViewModel?.getStationInfo()
    }

    override fun initWidget() {
        // When an extra is missing, the order number falls back to an empty string and the mode
        // falls back to out.
        mOrderNo = intent?.getStringExtra("orderNo") ?: ""
        isOut = intent?.getBooleanExtra("isOut", true) ?: true
        with(mRoot) {
            stationQueryLine.layoutManager = LinearLayoutManager(this@StationQueryActivity)
            stationQueryLine.adapter = mMetroLineAdapter
            stationQueryStation.layoutManager = LinearLayoutManager(this@StationQueryActivity)
            stationQueryStation.adapter = mMetroStationAdapter
        }
    }

    override fun subscribeUi() {
        super.subscribeUi()
        mViewModel?.mStations?.observe(this, Observer {
            // A non-empty list preselects the first line and shows its stations; in every case
            // both error views are hidden, because data arrived.
            if (!it.isNullOrEmpty()) {
                val firstLine = it[0]
                mSelectedLineNo = firstLine.lineNo
                mMetroLineAdapter.updateData(it)
                mMetroStationAdapter.updateData(firstLine.stations)
                mRoot.includeEmptyJourney.root.visibility = View.GONE
            } else {
                mRoot.includeEmptyJourney.root.visibility = View.VISIBLE
            }
            mRoot.includeError.root.visibility = View.GONE
            mRoot.includeNetworkError.root.visibility = View.GONE
        })
        mViewModel?.mFailCode?.observe(this, Observer {
            mRoot.includeEmptyJourney.root.visibility = View.GONE
            // Only code 4010 shows the general error view; any other code, including null, shows
            // the network error view, and the empty view is always hidden.
            if (it != null && it == 4010) {
                mRoot.includeError.root.visibility = View.VISIBLE
                mRoot.includeNetworkError.root.visibility = View.GONE
            } else {
                mRoot.includeError.root.visibility = View.GONE
                mRoot.includeNetworkError.root.visibility = View.VISIBLE
            }
        })
        mViewModel?.mRepairResult?.observe(this, Observer { success ->
            if (success) {
                toast(getString(R.string.fill_login_success), this)
                // The caller receives RESULT_OK with isSuccess set to true; on failure the screen
                // stays open so the user can try again.
                setResult(Activity.RESULT_OK, Intent().putExtra("isSuccess", true))
                finish()
            } else {
                toast(getString(R.string.fill_login_fail), this)
            }
        })
    }

    override fun provideViewModel(): Class<StationQueryVM> = StationQueryVM::class.java

    override fun provideBinding(): ZyhActivityStationQueryBinding =
        ZyhActivityStationQueryBinding.inflate(layoutInflater)

    override fun provideTitle(): Int? = R.string.choice_station
}
