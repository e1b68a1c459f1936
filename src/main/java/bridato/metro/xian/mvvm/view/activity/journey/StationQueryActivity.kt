/*
 * Shows stations grouped by line, lets the user search them by name, and can hand a tapped station
 * back to the caller. Each emission of the view model's station list fills the line list, shows
 * the first line's stations and rebuilds a flat pool for search. Typing in the search box hides
 * the browsing lists, shows the result list and runs a debounced substring filter over that pool.
 * A tapped station is returned as a result only when the launching intent set isReturn to true, as
 * chooseStationForResult does; getStationResult reads it back.
 */
package bridato.metro.xian.mvvm.view.activity.journey

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.SearchStationAdapter
import app.ui.adapter.StationAdapter2
import app.ui.adapter.StationListAdapter
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.binding.StationQueryBinding
import app.viewmodel.StationQueryViewModel
import app.util.jumpToActivityForResult
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.Station
import bridato.metro.xian.data.StationListBean
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 车站查询
 */
@SuppressLint("NotifyDataSetChanged")
class StationQueryActivity : BaseActivity<StationQueryBinding, StationQueryViewModel>() {

    /**
     * Read from the isReturn extra; while false, tapping a station does nothing.
     */
    private var returnMode = false

    /**
     * Only chooses the title: choice_station when true, station_info otherwise.
     */
    private var repairMode = false

    /**
     * Called with a tapped line entry; puts that line's stations into the station list, or an
     * empty list when its stationList is null, then notifies the line adapter so the line list
     * redraws.
     */
    private class StationListHandler(
        private val adapter: MultiTypeAdapter<StationListBean>,
        private val activity: StationQueryActivity
    ) : Function1<StationListBean, Unit> {

        override fun invoke(item: StationListBean) {
            val stations = item.stationList
            activity.stationAdapter.setData(stations ?: ArrayList())
            adapter.notifyDataSetChanged()
        }
    }

    private val lineAdapter = MultiTypeAdapter<StationListBean>().apply {
        addDelegates(
            StationListAdapter(
                StationListHandler(this, this@StationQueryActivity)
            )
        )
    }

    private val stationAdapter = MultiTypeAdapter<Station>().apply {
        addDelegates(
            StationAdapter2(this@StationQueryActivity) { station ->
                finishWithStation(station)
            }
        )
    }

    private val searchAdapter = MultiTypeAdapter<Station>().apply {
        addDelegates(
            SearchStationAdapter { station ->
                finishWithStation(station)
            }
        )
    }

    /**
     * Every line's stations added end to end, so a station listed under two lines is present twice
     * and can show twice in search results.
     */
    private val allStations = ArrayList<Station>()

    /**
     * Latest query seen by startSearch; a delayed search runs only if its query still equals this.
     */
    private var currentQuery = ""

    override fun provideBinding() = StationQueryBinding.inflate(layoutInflater)

    override fun provideViewModel() = StationQueryViewModel::class.java

    override fun getTitleRes(): Int {
        return R.string.placeholder
    }

    override fun initData() {
        viewModel?.loadAllStations()
    }

    override fun initWidget() {
        super.initWidget()
        // A missing extra reads as false, so a plain launch opens in browse-only mode.
        returnMode = intent.getBooleanExtra("isReturn", false)
        repairMode = intent.getBooleanExtra("isRepair", false)
        mRootBar.topTitle.text =
            getString(
                if (repairMode) {
                    R.string.choice_station
                } else {
                    R.string.station_info
                }
            )

        mRoot.stationLineList.layoutManager = LinearLayoutManager(this)
        mRoot.stationLineList.adapter = lineAdapter

        mRoot.stationList.layoutManager = LinearLayoutManager(this)
        mRoot.stationList.adapter = stationAdapter

        mRoot.searchResultList.layoutManager = LinearLayoutManager(this)
        mRoot.searchResultList.adapter = searchAdapter

        mRoot.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text hides the results, restores both browsing lists and empties the
                // result adapter, but leaves currentQuery unchanged.
                s?.let {
                    val searchMode = it.isNotEmpty()
                    setSearchVisible(searchMode)
                    if (searchMode) {
                        startSearch(it.toString())
                    } else {
                        searchAdapter.setData(ArrayList())
                    }
                }
            }
        })

        mRoot.clearIcon.setOnClickListener {
            // Setting null text empties the field, which fires afterTextChanged with empty text
            // and so leaves search mode.
            mRoot.searchEditText.setText(null)
        }
    }

    override fun subscribeUi() {
        super.subscribeUi()

        viewModel?.stations?.observe(this, object : Observer<ArrayList<StationListBean>> {
            override fun onChanged(t: ArrayList<StationListBean>?) {
                // A null or empty list only shows the empty state; the adapters keep whatever they
                // held before.
                if (t.isNullOrEmpty()) {
                    mRoot.emptyState.root.visibility = View.VISIBLE
                } else {
                    lineAdapter.setData(t)
                    // The first line's stations are shown by default; if that line has none, the
                    // station list keeps its earlier data.
                    t.first().stationList?.let {
                        if (it.isNotEmpty()) {
                            stationAdapter.setData(it)
                        }
                    }
                    // Builds the flat pool the search filters. Every emission rebuilds it.
                    allStations.clear()
                    t.forEach { bean ->
                        bean.stationList?.let {
                            if (it.isNotEmpty()) {
                                allStations.addAll(it)
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setSearchVisible(visible: Boolean) {
        mRoot.searchResultList.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mRoot.clearIcon.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mRoot.stationLineList.visibility = if (visible) View.GONE else View.VISIBLE
        mRoot.stationList.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Debounced search: a new query is stored and re-checked after 300 ms;
     * it only runs once the query is still the latest one.
     */
    private fun startSearch(query: String, canProcess: Boolean = false) {
        // Typing "a" then "ab" quickly stores "a", then "ab", each with a 300 ms check; the check
        // for "a" finds currentQuery is "ab" and is dropped, while "ab" matches and filters. A
        // query equal to currentQuery filters at once with no delay, as when clearing and retyping
        // the same text.
        if (currentQuery != query) {
            if (!canProcess) {
                currentQuery = query
                lifecycleScope.launch {
                    delay(300)
                    startSearch(query, true)
                }
            }
        } else {
            val list = ArrayList<Station>()
            allStations.forEach {
                // Case-sensitive substring match on the station name.
                if (it.stationName.contains(query)) {
                    list.add(it)
                }
            }
            searchAdapter.setData(ArrayList(list))
        }
    }

    private fun finishWithStation(station: Station) {
        if (returnMode) {
            // The caller receives the station under the station_data extra with RESULT_OK.
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra("station_data", station)
            )
            finish()
        }
    }

    companion object {
        /**
         * From Java this extension is called as launch, with the activity passed as the first
         * argument.
         */
        @JvmName("launch")
        fun Activity.chooseStationForResult(
            repairMode: Boolean = false,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val bundle = Bundle().apply {
                // Always true here, so a station tapped on the opened screen is returned to the
                // launcher.
                putBoolean("isReturn", true)
                putBoolean("isRepair", repairMode)
            }
            this.jumpToActivityForResult(
                StationQueryActivity::class.java,
                bundle,
                launcher
            )
        }

        /**
         * Returns null when data is null, the extra is missing or not a Station, or reading it
         * throws.
         */
        fun getStationResult(data: Intent?): Station? {
            return try {
                (data?.getSerializableExtra("station_data")) as? Station
            } catch (e: Exception) {
                null
            }
        }
    }
}
