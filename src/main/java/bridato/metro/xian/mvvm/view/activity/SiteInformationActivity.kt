/*
 * Shows metro stations grouped by line, with a search box, and opens a detail screen for the
 * chosen station. initData asks the view model to load all stations. The observer in subscribeUi
 * fills the line list, shows one line's stations and collects every station into a flat list that
 * searches scan. Typing switches the screen from the line and station lists to search results. A
 * tap on a station in either list opens the details screen.
 */
package bridato.metro.xian.mvvm.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.SearchStationAdapter
import app.ui.adapter.StationAdapter2
import app.ui.adapter.StationListAdapter
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.binding.StationQueryBinding
import app.viewmodel.SiteInformationViewModel
import app.util.jumpToActivity
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.Station
import bridato.metro.xian.data.StationListBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SiteInformationActivity : BaseActivity<StationQueryBinding, SiteInformationViewModel>() {

    /**
     * Tapping a line replaces the station panel's data with that line's stations, or with an empty
     * list when it has none; the lambda reads stationAdapter only when a line is tapped, so
     * declaring stationAdapter later does no harm.
     */
    private val lineAdapter = MultiTypeAdapter<StationListBean>().apply {
        addDelegates(StationListAdapter {
            stationAdapter.setData(it.stationList ?: ArrayList())
            notifyDataSetChanged()
        })
    }
    private val stationAdapter = MultiTypeAdapter<Station>().apply {
        addDelegates(StationAdapter2(this@SiteInformationActivity) {
            openStationDetails(it)
        })
    }
    private val searchAdapter = MultiTypeAdapter<Station>().apply {
        addDelegates(SearchStationAdapter { openStationDetails(it) })
    }

    /**
     * Flat list of the stations from all lines, filled by the observer in subscribeUi and scanned
     * by searchStations.
     */
    private var stationList = arrayListOf<Station>()
    /**
     * Holds the keyword most recently scheduled by searchStations; it is not reset when the field
     * is cleared.
     */
    private var lastKeyword = ""

    override fun provideViewModel() = SiteInformationViewModel::class.java

    override fun provideBinding() = StationQueryBinding.inflate(layoutInflater)

    override fun getTitleRes() = R.string.choice_station

    override fun initWidget() {
        super.initWidget()
        mRoot.stationLineList.run {
            layoutManager = LinearLayoutManager(this@SiteInformationActivity)
            adapter = lineAdapter
        }
        mRoot.stationList.run {
            layoutManager = LinearLayoutManager(this@SiteInformationActivity)
            adapter = stationAdapter
        }
        mRoot.searchResultList.run {
            layoutManager = LinearLayoutManager(this@SiteInformationActivity)
            adapter = searchAdapter
        }
        mRoot.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Despite its name, this is true when the field has text: search results are
                    // then shown and a search runs, while empty text brings back the line and
                    // station lists and clears the results.
                    val isEmpty = it.isNotEmpty()
                    toggleSearchViews(isEmpty)
                    if (isEmpty)
                        searchStations(it.toString())
                    else
                        searchAdapter.setData(arrayListOf())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Setting null text fires afterTextChanged with empty content, which leaves search mode.
        mRoot.clearIcon.setOnClickListener { mRoot.searchEditText.setText(null) }
    }

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.stations?.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                mRoot.emptyState.root.visibility = View.VISIBLE
            } else {
                lineAdapter.setData(list)
                // The station panel starts with the stations of the last line in the list, if that
                // line has any.
                list.last().stationList?.let { j ->
                    if (j.isNotEmpty()) {
                        stationAdapter.setData(j)
                    }
                }
                list.forEach { ks ->
                    ks.stationList?.let { k ->
                        if (k.isNotEmpty())
                            stationList.addAll(k)
                    }
                }
            }
        }
    }

    override fun initData() {
        viewModel?.loadAllStations()
    }

    private fun openStationDetails(station: Station) {
        val bundle = Bundle()
        // The details screen receives only the station number, under the key "stationNo".
        bundle.putString("stationNo", station.stationNo)
        jumpToActivity(
            SiteInformationDetailsActivity::class.java,
            bundle
        )
    }

    /**
     * Search mode and browse mode are exclusive: the results list and clear icon show only when
     * the two browse lists are hidden.
     */
    private fun toggleSearchViews(visible: Boolean) {
        mRoot.searchResultList.visibility = if (visible) View.VISIBLE else View.GONE
        mRoot.clearIcon.visibility = if (visible) View.VISIBLE else View.GONE
        mRoot.stationLineList.visibility = if (visible) View.GONE else View.VISIBLE
        mRoot.stationList.visibility = if (visible) View.GONE else View.VISIBLE
    }

    // Debounces input: the search runs only if the keyword is unchanged after 300 ms.
    private fun searchStations(keyword: String, again: Boolean = false) {
        // Example: typing "a" then "ab" within 300 ms schedules two delayed calls. When the "a"
        // call fires, lastKeyword is already "ab", so the again flag drops it, and only "ab"
        // reaches the filter. A keyword equal to lastKeyword filters at once, with no wait.
        if (lastKeyword != keyword) {
            if (again) return
            lastKeyword = keyword
            lifecycleScope.launch {
                delay(300)
                searchStations(keyword, true)
            }
        } else {
            val searchList = arrayListOf<Station>()
            stationList.forEach {
                // The match is a case-sensitive substring test on stationName.
                if (it.stationName.contains(keyword)) {
                    searchList.add(it)
                }
            }
            searchAdapter.setData(ArrayList(searchList))
        }
    }
}
