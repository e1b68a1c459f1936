/*
 * Shows metro stations grouped in an expandable list, and a search box that swaps that list for a
 * flat list of stations whose names match the typed text. The stations observer fills the grouped
 * adapter and also copies every station into a flat list. The search filters that flat list after
 * a 300 ms pause in typing. A tap on a station in either list opens the details screen, passing
 * its station number in a bundle.
 */
package bridato.metro.xian.mvvm.view.caremode.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.StationAdapter
import app.ui.adapter.StationExpandableAdapter
import app.map.search.adapter.base.MultiTypeAdapter
import app.ui.binding.CareSiteInformationBinding
import app.viewmodel.SiteInformationViewModel
import app.util.jumpToActivity
import com.fenvolin.xiansubway.R
import bridato.metro.xian.data.Station
import bridato.metro.xian.mvvm.view.activity.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CareSiteInformationActivity :
        BaseActivity<CareSiteInformationBinding, SiteInformationViewModel>() {

    /**
     * Built on first use in initWidget; a tap on a station row goes to openStationDetails.
     */
    private val stationAdapter by lazy {
        StationExpandableAdapter(this) {
            openStationDetails(it)
        }
    }
    private val searchAdapter = MultiTypeAdapter<Station>().apply {
        addDelegates(
                StationAdapter {
                    openStationDetails(it)
                }
        )
    }

    /**
     * Flat copy of every station from all groups, filled by the observer in subscribeUi; search
     * only sees stations added here.
     */
    private var stations = arrayListOf<Station>()
    /**
     * Last text a delayed search was scheduled for; a delayed call filters only if this still
     * matches its text.
     */
    private var searchKeyword: String = ""

    override fun initData() {
        viewModel?.loadAllStations()
    }

    override fun initWidget() {
        super.initWidget()

        mRoot.siteSelectList.setAdapter(stationAdapter)
        mRoot.siteSelectList.setSelector(R.color.transparent)

        //初始化搜索列表
        mRoot.rvStationSearch.layoutManager = LinearLayoutManager(this)
        mRoot.rvStationSearch.adapter = searchAdapter

        //搜索功能
        mRoot.etStationSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val haveInput = it.isNotEmpty()
                    // Having text shows the search results and hides the grouped list; empty text
                    // does the reverse.
                    updateSearchVisibility(haveInput)
                    if (haveInput) {
                        search(s.toString())
                    } else {
                        // Clearing the box empties the results, but searchKeyword keeps the old
                        // text.
                        searchAdapter.setData(arrayListOf())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

        })

        mRoot.ivClear.setOnClickListener {
            // Setting null text fires afterTextChanged with empty text, which hides the search UI
            // and clears the results.
            mRoot.etStationSearch.setText(null)
        }
    }

    override fun getTitleRes(): Int = R.string.choice_station

    override fun provideViewModel(): Class<SiteInformationViewModel> = SiteInformationViewModel::class.java

    override fun subscribeUi() {
        super.subscribeUi()
        viewModel?.stations?.observe(this) {
            if (it.isNullOrEmpty()) {
                mRoot.includeEmpty.root.visibility = View.VISIBLE
            } else {
                stationAdapter.setGroups(it)
                it.forEach { stationList ->
                    if (stationList.stationList?.isNotEmpty() == true) {
                        // Groups with a null or empty station list add nothing to the flat list.
                        stations.addAll(stationList.stationList!!)
                    }
                }
            }
        }
    }

    private fun openStationDetails(station: Station) {
        val bundle = Bundle()
        bundle.putString("stationNo", station.stationNo)
        jumpToActivity(
                CareSiteInformationDetailsActivity::class.java,
                bundle
        )
    }

    override fun provideBinding(): CareSiteInformationBinding {
        return CareSiteInformationBinding.inflate(layoutInflater)
    }

    /**
     * 显示隐藏搜索，列表
     */
    private fun updateSearchVisibility(haveText: Boolean) {
        mRoot.rvStationSearch.visibility = if (haveText) View.VISIBLE else View.GONE
        mRoot.ivClear.visibility = if (haveText) View.VISIBLE else View.GONE
        // The search results and the grouped list are never shown at the same time.
        mRoot.siteSelectList.visibility = if (haveText) View.GONE else View.VISIBLE
    }

    /**
     * Debounce example: typing "A" then "AB" within 300 ms schedules two delayed calls. The "A"
     * call finds searchKeyword is "AB" and does nothing. Only the "AB" call filters. A direct call
     * whose text already equals searchKeyword filters at once, for example after clearing the box
     * and typing the same text again.
     */
    private fun search(text: String, afterDelay: Boolean = false) {
        if (searchKeyword != text) {
            if (!afterDelay) {
                searchKeyword = text
                lifecycleScope.launch {
                    delay(300)
                    search(text, true)
                }
            }
        } else {
            val searchResult = arrayListOf<Station>()
            stations.forEach { station ->
                if (station.stationName.contains(text)) {
                    searchResult.add(station)
                }
            }
            searchAdapter.setData(ArrayList(searchResult))
        }

    }
}
