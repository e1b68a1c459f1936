/*
 * Shows a user's trip records in two sections: unfinished trips, built as inflated rows in a
 * linear layout, and finished trips, shown in a paged RecyclerView. The pull-to-refresh layout
 * calls the view model's refresh and loadMore. The shared refreshing flag tells each observer
 * whether a result is a first page, which replaces the lists, or a later page, which is appended.
 * journeyListResult carries the unfinished list and the paging outcome, journeyList carries
 * finished trips, and mRepay reports the result of a payment retry. A RESULT_OK from the detail or
 * repair screens triggers a fresh refresh.
 */
package bridato.metro.xian.mvvm.view.activity.journey

import android.os.Bundle
import android.widget.LinearLayout.LayoutParams as LP
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.adapter.JourneyAdapter3
import app.ui.binding.JourneyBinding
import app.ui.binding.JourneyCompletedBinding
import app.util.jumpToActivityForResult
import app.util.showToast
import app.viewmodel.JourneyViewModel
import com.fenvolin.xiansubway.R
import bridato.metro.xian.app.BaseApplication
import bridato.metro.xian.data.JourneyList
import bridato.metro.xian.mvvm.view.activity.BaseLoginActivity
import bridato.metro.xian.widget.NormalDialog

class JourneyActivity :
    BaseLoginActivity<JourneyBinding, JourneyViewModel>() {

    // true while the first page is being (re)loaded, false while loading more
    private var refreshing = true
    /**
     * Holds finished trips across pages. It is cleared only when a refresh result arrives, then
     * handed whole to adapter.setData.
     */
    private val completedJourneys = ArrayList<JourneyList>()
    private val adapter = MultiTypeAdapter<JourneyList>().apply {
        // Tapping a finished-trip row opens a repay dialog when payment failed; otherwise it opens
        // the detail screen through resultLauncher so a change there can refresh this list.
        addDelegates(JourneyAdapter3 {
            if (it.isPayFailed()) {
                NormalDialog(
                    this@JourneyActivity,
                    true
                )
                    .setTitle(getString(R.string.dialog_title_tips))
                    .setContent(getString(R.string.repay_tips))
                    .setSureText(getString(R.string.repay))
                    .setPositiveButton {
                        // A repay request needs an order number; with a null or empty one only a
                        // toast is shown and the view model is not called.
                        if (it.orderNo.isNullOrEmpty()) {
                            showToast(getString(R.string.error_order))
                        } else {
                            viewModel?.repay(it.orderNo)
                        }
                    }.show()

            } else {
                jumpToActivityForResult(this@JourneyActivity, JourneyDetailActivity::class.java,
                    Bundle().apply {
                        putSerializable("journey", it)
                    }, resultLauncher)
            }
        })
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // autoRefresh runs the refresh listener, which resets the refreshing flag and
                // reloads both sections.
                mRoot.refreshLayout.autoRefresh()
            }
        }

    override fun provideBinding() = JourneyBinding.inflate(layoutInflater)

    override fun getTitleRes() = R.string.travel_record

    override fun initWidget() {
        super.initWidget()
        // The first load relies on refreshing already being true, so its results replace rather
        // than append.
        mRoot.refreshLayout.autoRefresh()
        mRoot.refreshLayout.setOnRefreshListener { refreshLayout ->
            mRoot.refreshLayout.setEnableLoadMore(true)
            refreshing = true
            viewModel?.refresh()
        }
        mRoot.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            refreshing = false
            // The flag is set before calling loadMore so the results that arrive are appended to
            // completedJourneys.
            viewModel?.loadMore()
        }
        mRoot.includeEmpty.tvEmpty.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.svg_no_content,
            0,
            0
        )
        mRoot.includeEmpty.tvEmpty.text = getString(R.string.no_trip_record)

        mRoot.completedList.layoutManager = LinearLayoutManager(this)
        mRoot.completedList.adapter = adapter

    }

    override fun provideViewModel() = JourneyViewModel::class.java

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.also {model->
            model.journeyListResult.observe(this, Observer { result ->
                result.second?.also {
                    if (refreshing) {
                        renderUncompleted(it)
                    }
                }
                if (refreshing) {
                    mRoot.refreshLayout.finishRefresh()
                } else {
                    // result.first true means more pages may follow; false ends paging and shows
                    // the no-more-data footer.
                    if (result.first) {
                        mRoot.refreshLayout.finishLoadMore()
                    } else {
                        mRoot.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
                updateEmptyView()
            })

            model.journeyList.observe(this, Observer {
                // For example, a first page of 10 and a loaded second page of 10 give 20 items;
                // the next refresh clears them and starts again from the new first page.
                if (refreshing) {
                    completedJourneys.clear()
                }
                if (!it.isNullOrEmpty()) {
                    completedJourneys.addAll(it)
                }

                // The finished-trips title is hidden whenever the accumulated list is empty.
                mRoot.completedTitle.isVisible = completedJourneys.isNotEmpty()
                adapter.setData(completedJourneys)
                updateEmptyView()
            })

            model.mRepay.observe(this, Observer {
                // true means the retry succeeded, so both lists are reloaded; false only shows the
                // payment-failed toast.
                if (it){
                    mRoot.refreshLayout.autoRefresh()
                }else{
                    showToast(getString(R.string.journey_pay_fail_new))
                }
            })
        }
    }

    private fun renderUncompleted(
        it: ArrayList<JourneyList>
    ) {
        // Old rows are removed first so repeated refreshes do not stack duplicate rows.
        mRoot.uncompletedLayout.removeAllViews()
        if (it.isEmpty()) {
            mRoot.uncompletedTitle.isVisible = false
        } else {
            mRoot.uncompletedTitle.isVisible = true

            it.forEach { jl ->
                val light = R.color.color138EE8
                val gray = R.color.gray333333
                val orange = R.color.color_FF8C4B
                val red = R.color.redE22111
                // The first matching status wins, so a trip matching several checks gets the
                // earliest one's label and color. With no match it falls back to the empty_station
                // text in gray.
                val status = when {
                    jl.isTaking() -> Pair(R.string.journey_taking, light)
                    jl.isToPay() -> Pair(R.string.journey_to_pay, orange)
                    jl.isPaying() -> Pair(R.string.journey_to_paying_new, light)
                    jl.isPayFailed() -> Pair(R.string.journey_pay_fail_new, red)
                    jl.isRepair() -> Pair(R.string.journey_to_fill, orange)
                    else -> Pair(R.string.empty_station, gray)
                }

                JourneyCompletedBinding.inflate(layoutInflater).let {
                    it.root.setOnClickListener {
                        // Failed payments offer the repay dialog, and trips still in progress
                        // ignore taps. Repair-status trips open the repair screen and all other
                        // trips open the detail screen.
                        if (jl.isPayFailed()) {
                            NormalDialog(this, true)
                                .setTitle(getString(R.string.dialog_title_tips))
                                .setContent(getString(R.string.repay_tips))
                                .setSureText(getString(R.string.repay))
                                .setPositiveButton {
                                    if (jl.orderNo.isNullOrEmpty()) {
                                        showToast(getString(R.string.error_order))
                                    } else {
                                        viewModel?.repay(jl.orderNo)
                                    }
                                }.show()
                        } else if (!jl.isTaking()) {
                            val target = if (jl.isRepair()) {
                                JourneyRepairActivity::class.java
                            } else {
                                JourneyDetailActivity::class.java
                            }
                            jumpToActivityForResult(this, target, Bundle().apply {
                                putSerializable("journey", jl)
                            }, resultLauncher)
                        }
                    }
                    it.tvJourneyTime.text = jl.tradeTime
                    it.tvJourneyStart.text = jl.inStationName.stationNameOrDefault()
                    it.tvJourneyEnd.text = jl.outStationName.stationNameOrDefault()
                    // The timeout label appears only when amountStatus equals 1.
                    it.tvTimeoutStatus.isVisible=jl.amountStatus == 1
                    // Tickets that are not one-way show their cardSubTypeName in the family ticket
                    // label.
                    if (jl.isOneWayTicket()) {
                        it.tvFamilyTicket.isVisible = false
                    } else {
                        it.tvFamilyTicket.apply {
                            isVisible = true
                            text = jl.cardSubTypeName
                        }
                    }

                    it.tvJourneyStatus.text = getString(status.first)
                    it.tvJourneyStatus.setTextColor(getColor(status.second))

                    if (jl.isPayFailed()) {
                        // realAmount is divided by 100 as a float for the fee format; for example,
                        // 350 gives 3.5.
                        it.tvJourneyMoney.text =
                            BaseApplication.instance.getString(R.string.fee, jl.realAmount / 100f)
                        it.tvJourneyMoney.isVisible = true
                        it.tvJourneyMoneyUnit.isVisible = true
                    } else {
                        it.tvJourneyMoney.isVisible = false
                        it.tvJourneyMoneyUnit.isVisible = false
                    }

                    // Each row fills the width and wraps its content height.
                    mRoot.uncompletedLayout.addView(
                        it.root,
                        LP(LP.MATCH_PARENT, LP.WRAP_CONTENT)
                    )

                }

            }

        }
    }

    /**
     * A null or empty station name is replaced by the empty_station string.
     */
    private fun String?.stationNameOrDefault(): String =
        if (isNullOrEmpty()) getString(R.string.empty_station) else this

    private fun updateEmptyView() {
        // The empty view shows only when both sections are empty; the unfinished count is taken
        // from the layout's child count, since those rows are not kept in a list.
        mRoot.includeEmpty.root.isVisible = mRoot.uncompletedLayout.childCount == 0
                && completedJourneys.isEmpty()
    }
}
