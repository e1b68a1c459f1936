/*
 * Backs a map search screen: place results and stored search history both flow through
 * poiResultLiveData as a pair whose flag is true for history and false for live search results,
 * while transit routes flow through busPathsLiveData. History reads, writes and clears run on the
 * IO dispatcher against the app database's poi table and post their results back. Place and route
 * lookups use AMap's asynchronous search listeners, which assign LiveData values in the callback.
 * Route results are narrowed to paths that ride a metro line and sorted by duration, with the
 * unfiltered paths as a fallback.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult

import bridato.metro.xian.app.BaseApplication
import bridato.metro.xian.data.MyPoiItem
import bridato.metro.xian.db.AppDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MapSearchViewModel : BaseViewModel() {

    val poiResultLiveData = MutableLiveData<Pair<Boolean, ArrayList<PoiItem>?>>()

    val busPathsLiveData = MutableLiveData<ArrayList<BusPath>?>()

    /**
     * Matched as a substring of each step's first bus line type to decide whether a path uses the
     * metro.
     */
    private val metroKeyword = "地铁"

    /**
     * Default city code for route queries when the caller passes none; searchPoi always takes its
     * own.
     */
    private val cityCode = "029"

    /**
     * Posts (true, null) after deleting, so history observers must treat a null list as empty.
     */
    fun clearSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().poiDao().deleteAll()
            poiResultLiveData.postValue(Pair(true, null))
        }
    }

    fun getSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            val list: List<MyPoiItem> = AppDatabase.getInstance().poiDao().recentPois
            val data = arrayListOf<PoiItem>()
            // An empty history still posts an empty list, not null, unlike clearSearchHistory.
            if (list.isNotEmpty()) {
                for (poi in list) {
                    // The constructor used here takes no type code, so it is copied onto the item
                    // afterwards.
                    PoiItem(poi.poiId, LatLonPoint(poi.latitude, poi.longitude), poi.title, poi.snippet).let {
                        it.typeCode = poi.typeCode
                        data.add(it)
                    }
                }
            }
            poiResultLiveData.postValue(Pair(true, data))
        }
    }

    /**
     * Shows loading now; the result arrives later through onBusRouteSearched, which hides it
     * again.
     */
    fun searchBusRoute(startPoint: LatLonPoint, endPoint: LatLonPoint, cityCode: String = this.cityCode) {
        showLoading(true)
        val query = RouteSearch.BusRouteQuery(
            RouteSearch.FromAndTo(startPoint, endPoint),
            0,
            cityCode, 0
        )
        RouteSearch(BaseApplication.getInstance()).let {
            // Only the bus callback does work, since only a bus route calculation is requested.
            it.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
                override fun onDriveRouteSearched(result: DriveRouteResult?, resultCode: Int) {

                }

                override fun onRideRouteSearched(result: RideRouteResult?, resultCode: Int) {

                }

                override fun onWalkRouteSearched(result: WalkRouteResult?, resultCode: Int) {

                }

                override fun onBusRouteSearched(result: BusRouteResult?, resultCode: Int) {
                    // Loading is hidden whatever resultCode is; a failed search leaves result null
                    // and so paths null.
                    showLoading(false)
                    var paths = result?.paths
                    val pathsAfterFilter = arrayListOf<BusPath>()
                    // keep only the paths whose first bus line of some step is a metro line
                    paths?.forEach { path ->
                        path.steps?.let { steps ->
                            partloop@for (step in steps){
                                // The labelled break stops at the first matching step, so each
                                // path is added at most once.
                                val lines = step.busLines
                                if (!lines.isNullOrEmpty()) {
                                    // Only the first line of a step is checked; a path of a
                                    // walking step without lines followed by a metro step is still
                                    // kept.
                                    if (lines[0].busLineType.contains(metroKeyword)) {
                                        pathsAfterFilter.add(path)
                                        break@partloop
                                    }
                                }
                            }
                        }
                    }
                    // Metro paths are ordered shortest duration first; one or zero paths need no
                    // sort.
                    if (pathsAfterFilter.size > 1){
                        pathsAfterFilter.sortWith(BusPathDurationComparator())
                    }
                    // With no metro path, all paths are copied unsorted into a new list, e.g.
                    // three bus-only paths give those three; null or empty paths give null.
                    busPathsLiveData.value = if (pathsAfterFilter.size > 0) pathsAfterFilter else paths?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        arrayListOf<BusPath>().apply {
                            addAll(it)
                        }
                    }
                }
            })
            it.calculateBusRouteAsyn(query)
        }
    }

    /**
     * Stores the chosen place with the current time, which later history reads can use for
     * recency.
     */
    fun saveSearchRecord(item: PoiItem){
        viewModelScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().poiDao().insert(MyPoiItem(
                    item.poiId,
                    item.latLonPoint.latitude,
                    item.latLonPoint.longitude,
                    item.title,
                    item.typeCode,
                    item.snippet,
                    System.currentTimeMillis()
            ))
        }
    }

    fun searchPoi(key: String, cityCode: String) {
        PoiSearch(
            BaseApplication.getInstance(),
            PoiSearch.Query(key, "", cityCode).also {
                // Turning the city limit off lets results fall outside cityCode.
                it.cityLimit = false
            }
        ).apply {
            setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiItemSearched(item: PoiItem?, resultCode: Int) {

                }

                override fun onPoiSearched(result: PoiResult?, resultCode: Int) {
                    // The false flag marks live search results; pois is null when the result is
                    // null.
                    poiResultLiveData.value = Pair(false, result?.pois)
                }

            })
        }.also {
            it.searchPOIAsyn()
        }
    }

}
