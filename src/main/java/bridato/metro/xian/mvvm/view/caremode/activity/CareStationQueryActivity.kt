/*
 * Lets the user pick a metro station, either from a grouped expandable list or from a flat search
 * list shown while the search field holds text. The view model loads all stations, and the
 * observer passes the groups to the picker while flattening them into stationList for search. Each
 * keystroke sets lastKeyword and schedules a re-run of searchStations after 300 ms. That re-run
 * filters only if the text is still the latest keyword, so intermediate keystrokes are dropped. A
 * tap returns the station as the activity result only when the activity was opened with isReturn,
 * as launchChooser does, and getStationFromResult reads it back.
 */
package bridato.metro.xian.mvvm.view.caremode.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.adapter.StationAdapter
import app.ui.adapter.StationExpandableAdapter
import app.ui.binding.CareSiteInformationBinding
import app.util.jumpToActivityForResult
import app.viewmodel.StationQueryViewModel
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.Station
import bridato.metro.xian.data.StationListBean
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("NotifyDataSetChanged")
class CareStationQueryActivity : BaseActivity<CareSiteInformationBinding, StationQueryViewModel>() {

    private var isReturn = false // 选择站点后是否退回到上页
    private var isRepair = false //报障选择站点
    /**
     * Lazy, so the adapter is built only on first use in initWidget, after the activity exists; a
     * tap routes to onStationChosen.
     */
    private val stationPicker by lazy {
        StationExpandableAdapter(this) { onStationChosen(it) }
    }
    /**
     * Holds the flat search results; the StationAdapter delegate sends taps to the same
     * onStationChosen as the grouped list.
     */
    private val stationSearchAdapter = MultiTypeAdapter<Station>().apply {
        addDelegates(StationAdapter { onStationChosen(it) })
    }

    /**
     * Every station from every group, filled by the stations observer and read by searchStations.
     */
    private var stationList: ArrayList<Station> = ArrayList()
    /**
     * Latest keyword scheduled for search; a delayed run whose keyword no longer matches it does
     * nothing.
     */
    private var lastKeyword: String = ""

    override fun initData() {
        viewModel?.loadAllStations()
    }

    override fun initWidget() {
        super.initWidget()

        // Both flags default to false, so a launch without extras shows station info and ignores
        // taps.
        isReturn = intent.getBooleanExtra("isReturn", false)
        isRepair = intent.getBooleanExtra("isRepair", false)

        mRootBar.topTitle.text = if (isRepair) getString(R.string.choice_station) else getString(
            R.string.station_info
        )

        mRoot.siteSelectList.setAdapter(stationPicker)
        mRoot.siteSelectList.setSelector(R.color.transparent)

        mRoot.rvStationSearch.layoutManager = LinearLayoutManager(this)
        mRoot.rvStationSearch.adapter = stationSearchAdapter

        mRoot.etStationSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // True while the field has text: the search list and clear button show and the
                    // grouped list hides.
                    val f = s.isNotEmpty()
                    toggleSearchViews(f)
                    // Empty text clears the results at once instead of waiting for the 300 ms
                    // delay.
                    if (f) searchStations(s.toString()) else stationSearchAdapter.setData(ArrayList())
                }
            }
        })
        mRoot.ivClear.setOnClickListener {
            // Clearing the text fires afterTextChanged with an empty Editable, which hides the
            // search views and empties the results.
            mRoot.etStationSearch.setText(null)
        }
    }

    override fun getTitleRes(): Int {
        return R.string.placeholder
    }

    override fun provideViewModel(): Class<StationQueryViewModel> {
        return StationQueryViewModel::class.java
    }

    override fun subscribeUi() {
        super.subscribeUi()

        viewModel?.stations?.observe(this, { stations: ArrayList<StationListBean>? ->
            if (stations.isNullOrEmpty()) {
                // Null or an empty list shows the empty view; the picker and stationList are left
                // unchanged.
                mRoot.includeEmpty.root.visibility = View.VISIBLE
            } else {
                stationPicker.setGroups(stations)
                for (area in stations) {
                    if (!area.stationList.isNullOrEmpty()) {
                        stationList.addAll(area.stationList)
                    }
                }
            }
        })
    }

    private fun onStationChosen(station: Station) {
        if (isReturn) {
            // Stored under "station_data", the same key getStationFromResult reads.
            setResult(Activity.RESULT_OK, Intent().putExtra("station_data", station))
            finish()
        }
    }

    override fun provideBinding(): CareSiteInformationBinding {
        return CareSiteInformationBinding.inflate(layoutInflater)
    }

    private fun toggleSearchViews(f: Boolean) {
        mRoot.apply {
            rvStationSearch.visibility = if (f) View.VISIBLE else View.GONE
            ivClear.visibility = if (f) View.VISIBLE else View.GONE
            siteSelectList.visibility = if (f) View.GONE else View.VISIBLE
        }
    }

    //增加搜索防抖
    private fun searchStations(keyword: String, immediate: Boolean = false) {
        // Typing "a" then "ab" within 300 ms sets lastKeyword to "ab". The delayed run for "a"
        // then finds "ab" != "a" and, being immediate, stops. The run for "ab" matches and
        // filters. Retyping a keyword equal to lastKeyword filters at once, with no delay.
        if (lastKeyword == keyword) {
            // Case-sensitive substring match on stationName, in stationList order.
            val filteredStationList = stationList.filter { it.stationName.contains(keyword) }
            stationSearchAdapter.setData(ArrayList(filteredStationList))
        } else {
            if (!immediate) {
                this.lastKeyword = keyword
                lifecycleScope.launch {
                    delay(300) //设置搜索间隔时间ms
                    searchStations(keyword, true)
                }
            }

        }


    }

    companion object {
        /**
         * Always sets isReturn, so a tap returns the chosen station; is_repair only switches the
         * title.
         */
        fun launchChooser(
            activity: Activity, is_repair: Boolean = false,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val bundle = Bundle()
            bundle.putBoolean("isReturn", true)
            bundle.putBoolean("isRepair", is_repair)
            activity.jumpToActivityForResult(CareStationQueryActivity::class.java, bundle, launcher)
        }

        /**
         * Returns null if the intent is null, has no "station_data", or the cast throws.
         */
        fun getStationFromResult(intent: Intent?): Station? {
            return try {
                intent?.getSerializableExtra("station_data") as Station?
            } catch (e: Exception) {
                null
            }
        }
    }
}
