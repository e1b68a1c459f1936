/*
 * Lets the user pick a location by panning an AMap map, and publishes a description of the picked
 * place through pickLocationInfo. initMap must run first, because it sets the lateinit aMap,
 * creates geocodeSearch and registers the camera listener that drives the flow. When the camera
 * stops, the map centre is reverse-geocoded. A successful address triggers a nearby POI search
 * around that centre. The first POI found becomes selectedPoiItem, is described by updatePickInfo,
 * and replaces locationMarker on the map.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.common.util.format.DistanceFormatUtils
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.fenvolin.buslineplan.R
import com.fenvolin.buslineplan.model.MapPickLocationInfo
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.toModel
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.utils.ToastUtil

class MapLocationPickViewModel(mApplication: Application) : BaseViewModel(mApplication),
    GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    /**
     * The single pick marker; each method that places a new marker stores it here, replacing the
     * previous reference.
     */
    private var locationMarker: Marker? = null
    lateinit var aMap: AMap
    private var geocodeSearch: GeocodeSearch? = null
    var poiSearch: PoiSearch? = null
    var poiItems: List<PoiItem>? = null
    var selectedPoiItem: PoiItem? = null
    /**
     * Set in onCameraChangeFinish, so searchNearbyPois throws if called before the camera has
     * finished a move.
     */
    lateinit var searchLatLonPoint: LatLonPoint
    /**
     * Any value other than 1, 2 or 3 still yields the start-point name in getPickTypeName.
     */
    private var pickType: Int = 1 //1：起点 2：终点 3：常用地点
    /**
     * A pipe-separated list of categories, passed as the type filter of the POI query.
     */
    private val poiCategories: String =
        "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|" +
                "交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施|事件活动|通行设施"
    private val poiKeyword = ""
    val pickLocationInfo: MutableLiveData<MapPickLocationInfo> = MutableLiveData()

    /**
     * A non-empty pickResult is parsed as a PoiItem and shown directly; an empty or unparsable one
     * falls back to the current location.
     */
    fun initMap(aMap: AMap, pickResult: String?) {
        geocodeSearch = GeocodeSearch(mApplication)
        geocodeSearch!!.setOnGeocodeSearchListener(this)
        this.aMap = aMap
        aMap.isMyLocationEnabled = true
        aMap.setLocationSource(LocationSourceImpl())
        val myLocationStyle = MyLocationStyle()
        // Alpha 0 on the stroke and fill colours keeps the accuracy circle around the my-location
        // dot invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0))
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0))
        aMap.myLocationStyle = myLocationStyle
        aMap.setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                val target = cameraPosition.target
                // Stored for searchNearbyPois, which later searches around this same point.
                searchLatLonPoint = LatLonPoint(target.latitude, target.longitude)
                val query =
                    RegeocodeQuery(
                        searchLatLonPoint,
                        3000f,
                        GeocodeSearch.GPS
                    )
                geocodeSearch!!.getFromLocationAsyn(query)
            }

            override fun onCameraChange(cameraPosition: CameraPosition) {
                if (locationMarker != null) {
                    // Hides the title and snippet bubble while the map moves, since the marker's
                    // info no longer matches the new centre.
                    locationMarker!!.hideInfoWindow()
                }
            }
        })
        if (pickResult.isNullOrEmpty()) {
            locateIfNoMarker(aMap)
        } else {
            try {
                // If parsing fails or the cast fails, the catch below calls locateIfNoMarker
                // instead, so the screen still gets a marker.
                val poiObj = pickResult.toModel(PoiItem::class.java) as PoiItem
                addPoiMarker(poiObj)
                updatePickInfo(poiObj)
            } catch (e: Exception) {
                e.printStackTrace()
                locateIfNoMarker(aMap)
            }
        }
    }

    fun setPickType(pickType: Int) {
        this.pickType = pickType
    }

    fun getPickIconResId(): Int {
        return R.drawable.line_plan_icon_pick_location
    }

    /**
     * 根据定位结果添加选点标记
     */
    private fun addCurrentLocationMarker() {
        // Without a fix there is no marker and no camera move; locationMarker keeps its previous
        // value.
        if (!LocationManager.hasLocation()) {
            return
        }
        val latlng = LatLng(LocationManager.mLatitude, LocationManager.mLongitude)
        val markerOption = MarkerOptions().position(latlng)
            .icon(
                BitmapDescriptorFactory.fromResource(getPickIconResId())
            )
            .anchor(0.5f, 0.5f)
        locationMarker = aMap.addMarker(markerOption)
        locationMarker?.position = latlng
        locationMarker?.zIndex = 1.0f
        //设置中心点和缩放比例
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16f))
    }

    /**
     * Does not remove an existing marker, so callers are expected to use it when no pick marker is
     * on the map yet.
     */
    fun addPoiMarker(poiItem: PoiItem) {
        val latlng =
            LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)
        val markerOption = MarkerOptions().position(latlng)
            .icon(
                BitmapDescriptorFactory.fromResource(getPickIconResId())
            )
            .anchor(0.5f, 0.5f)
        locationMarker = aMap.addMarker(markerOption)
        locationMarker?.position = latlng
        locationMarker?.zIndex = 1.0f
        //设置中心点和缩放比例
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16f))
    }

    fun getPickTypeName(): String {
        var name = "起点"
        when (pickType) {
            1 -> name = "起点"
            2 -> name = "终点"
            3 -> name = "常用地点"
        }
        return name
    }

    /**
     * 搜索点击区域附近的poi
     */
    fun searchNearbyPois() {
        val query = PoiSearch.Query(poiKeyword, poiCategories)
        // Requests the first page of up to 30 results; only the first result is used in
        // onPoiSearched.
        query.pageSize = 30
        query.pageNum = 0
        try {
            poiSearch = PoiSearch(mApplication, query)
            poiSearch!!.setOnPoiSearchListener(this)
            // Restricts results to a 3000 radius around the last camera centre.
            poiSearch!!.bound = PoiSearch.SearchBound(searchLatLonPoint, 3000)
            poiSearch!!.searchPOIAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }

    override fun onPoiSearched(poiResult: PoiResult, rCode: Int) {
        // Assigned before the result code is checked, so a failed search still overwrites any
        // earlier list.
        poiItems = poiResult.pois
        if (rCode == 1000) {
            //当返回值为1000的时候代表正常回调
            if (poiResult.query != null) {
                // A null query or an empty result list falls through to the failure toast below.
                if (poiItems?.isNotEmpty() == true) {
                    selectedPoiItem = poiItems?.get(0)
                    updatePickInfo(selectedPoiItem)

                    val cameraPosition = aMap.cameraPosition
                    val target = cameraPosition.target
                    // Converts the current map centre to screen pixels, so the new marker sits
                    // exactly where the previous one appeared.
                    val pixels = aMap.projection.toScreenLocation(target)

                    //移除默认的图标
                    locationMarker?.remove()

                    //添加marker绑定poiItem信息
                    val markerOption = MarkerOptions().title(
                        if (TextUtils.isEmpty(selectedPoiItem?.title)) ""
                        else selectedPoiItem?.title
                    )
                        .snippet(
                            if (TextUtils.isEmpty(selectedPoiItem?.snippet)) ""
                            else selectedPoiItem?.snippet
                        )
                        .anchor(0.5f, 0.5f)
                        .icon(
                            BitmapDescriptorFactory
                                .fromResource(getPickIconResId())
                        )
                    locationMarker = aMap.addMarker(markerOption)
                    // Attaches the selected POI to the marker, so code holding the marker can read
                    // the POI back.
                    locationMarker?.`object` = selectedPoiItem
                    locationMarker?.setPositionByPixels(pixels.x, pixels.y)
                    locationMarker?.zIndex = 1f
                    return
                }
            }
        }
        ToastUtil.showShort("地图选点失败，请重新选点或者使用搜索位置功能")
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {

    }

    override fun onRegeocodeSearched(result: RegeocodeResult, rCode: Int) {
        if (rCode == 1000) {
            // A result without a formatted address starts no POI search and shows no toast.
            if (result.regeocodeAddress != null && result.regeocodeAddress.formatAddress != null) {
                searchNearbyPois()
            }
        } else {
            ToastUtil.showShort("地图选点失败，请重新选点或者使用搜索位置功能")
            "error code is $rCode"
        }
    }

    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, rCode: Int) {

    }

    /**
     * Builds the prompt from the POI and pickType; for example, with pickType 2 both the tips line
     * and the button text use the end-point name.
     */
    fun updatePickInfo(poiItem: PoiItem?) {
        if (poiItem == null) {
            return
        }
        selectedPoiItem = poiItem
        // Uses the coordinates LocationManager last stored, whether or not a fix exists.
        val mylocationLatLng = LatLng(LocationManager.mLatitude, LocationManager.mLongitude)
        val location = AMapUtils.calculateLineDistance(
            mylocationLatLng,
            LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)
        )
        val pickInfo = MapPickLocationInfo()
        pickInfo.tips = "将此处设置为${getPickTypeName()}："
        pickInfo.title = poiItem.title
        // The detail is the formatted straight-line distance followed by a space and the POI
        // snippet.
        pickInfo.detail = "${DistanceFormatUtils.formatDistance(location)} ${poiItem.snippet}"
        pickInfo.buttonText = "设为${getPickTypeName()}"
        pickLocationInfo.value = pickInfo
    }

    /**
     * Always replaces the marker with one at the fresh location and moves the camera there, unlike
     * locateIfNoMarker.
     */
    fun recenterOnLocation() {
        LocationManager.getInstance()?.startLocation {
            locationSuccess {
                locationMarker?.remove()
                addCurrentLocationMarker()
            }
        }
    }

    fun locateIfNoMarker(aMap: AMap) {
        LocationManager.getInstance()?.startLocation {
            locationSuccess {
                // Skips the move when a marker already exists, for example one from a POI that was
                // passed in or one that search placed.
                if (locationMarker == null) {
                    addCurrentLocationMarker()
                }
            }
            locationError { code, _ ->
                code.toString()
            }
        }
    }
}
