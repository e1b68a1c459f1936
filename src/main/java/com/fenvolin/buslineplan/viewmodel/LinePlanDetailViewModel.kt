/*
 * Prepares and draws a bus route on an AMap map from the result held in RouteResultStore.
 * loadRoute reads the stored BusRouteResult, picks the path at pathIndex as defaultPath and
 * converts all paths into LinePlanInfo items for linePlans. initMap stores the map and registers
 * this view model as its load listener. When the map finishes loading, drawPath renders the chosen
 * path through RouteOverlay and sets routeDrawn.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.bus.lineplan.api.CommonlyAddressApi
import app.bus.lineplan.overlay.RouteOverlay
import app.bus.lineplan.route.RouteResultStore
import com.amap.api.maps.AMap
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusRouteResult
import com.fenvolin.xiansubway.model.LinePlanInfo
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.utils.ToastUtil

class LinePlanDetailViewModel(mApplication: Application) : BaseViewModel(mApplication),
    AMap.OnMapLoadedListener {
    var api: CommonlyAddressApi = ApiClient.getInstance()!!.createRetrofit(CommonlyAddressApi::class) as CommonlyAddressApi
    val linePlans = MutableLiveData<ArrayList<LinePlanInfo>>()
    val detailData = MutableLiveData<Map<String, Map<String, Any>?>>()

    val routeDrawn = MutableLiveData<Boolean>()
    /**
     * Read only by loadRoute, so a change takes effect on the next loadRoute call.
     */
    var pathIndex = 0
    var mBusRouteResult: BusRouteResult? = null
    /**
     * Assigned only in drawPath, so reading it before the first draw throws.
     */
    lateinit var mBusrouteOverlay: RouteOverlay
    lateinit var mAMap: AMap

    fun initMap(aMap: AMap) {
        this.mAMap = aMap
        mAMap.setOnMapLoadedListener(this)
        mAMap.clear()
    }

    var defaultPath: BusPath? = null

    // Falls back to the path picked in loadRoute when none is given
    fun drawPath(busPath: BusPath? = null) {
        // Needs a non-null path and a stored BusRouteResult; if loadRoute found neither, the !!
        // assertions below throw.
        val path = busPath ?: defaultPath
        val uiSettings = mAMap.uiSettings
        uiSettings.isZoomControlsEnabled = false
        // Clearing first removes any earlier overlay, so only one route is on the map at a time.
        mAMap.clear()
        mBusrouteOverlay =
            RouteOverlay(mApplication, mAMap, path!!, mBusRouteResult!!.startPos, mBusRouteResult!!.targetPos)
        mBusrouteOverlay.addToMap()
        routeDrawn.value = true
    }

    /**
     * Runs when the map load completes, so loadRoute must already have set mBusRouteResult and
     * defaultPath.
     */
    override fun onMapLoaded() {
        drawPath()
    }

    fun loadRoute() {
        val store = RouteResultStore

        mBusRouteResult = store.getRouteResult()
        // With pathIndex 0 and three paths, 3 > 0 holds and the first path becomes the default. An
        // index past the end leaves defaultPath unchanged.
        if (mBusRouteResult?.paths != null && mBusRouteResult?.paths?.size ?: 0 > pathIndex) {
            defaultPath = mBusRouteResult?.paths?.get(pathIndex)
        }

        val secondCallback = mBusRouteResult
        if (secondCallback == null) {
            ToastUtil.showShort("数据错误")
            linePlans.value = null
            return
        }
        val paths = mBusRouteResult!!.paths

        // The error callback is empty, so a failed conversion leaves linePlans at its previous
        // value.
        store.convertToLinePlans(paths, {
            linePlans.value = it
        }, { })


    }

    fun selectLine(linePlanInfo: LinePlanInfo, targetLineId: String = "") {

    }

}
