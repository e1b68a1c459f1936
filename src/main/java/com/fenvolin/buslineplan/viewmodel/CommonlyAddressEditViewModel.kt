/*
 * Backs a screen for choosing and saving a frequently used address. A place can be picked from
 * keyword search results, from locally stored pick history, or from the device's current location.
 * The pick is held in pickedPoi, and saveAddress later reads it to build a new CommonlyAddress.
 * Search results and history share poiListData, and a boolean flag tells them apart. A pick has to
 * happen before saveAddress is called with null.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.fenvolin.buslineplan.db.PlanHistoryDatabase
import com.fenvolin.buslineplan.model.CommonlyAddress
import com.fenvolin.buslineplan.model.PoiListModel
import com.fenvolin.buslineplan.model.SearchPoiHistory
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.d
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.LocationManager
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ToastUtil
import app.bus.lineplan.api.CommonlyAddressApi

class CommonlyAddressEditViewModel(mApplication: Application) : BaseViewModel(mApplication),
    PoiSearch.OnPoiSearchListener {

    /**
     * Each ViewModel instance creates its own API proxy from the shared ApiClient.
     */
    private val api: CommonlyAddressApi =
        ApiClient.getInstance()!!.createRetrofit(CommonlyAddressApi::class)
    /**
     * Set by pickPoi or by a successful location fix. saveAddress reads it only when creating a
     * new address.
     */
    var pickedPoi: PoiItem? = null
    /**
     * Copied only onto newly created addresses. Updates send the caller's object as given.
     */
    var labelText: String? = null

    /**
     * The flag is true only when the list holds stored history. It is false for search results and
     * after clearing, when the list is also null.
     */
    val poiListData = MutableLiveData<PoiListModel>()

    // Fills in the device, version and login fields sent with every address request
    fun fillCommonParams(commonlyAddress : CommonlyAddress){
        commonlyAddress.jalrodexAppId = ""
        commonlyAddress.appKey = ""
        // Set anew on each call, so every request carries the time it was built, in milliseconds.
        commonlyAddress.timeRequest = System.currentTimeMillis()
        commonlyAddress.versionName = "2.6.9.0"
        commonlyAddress.versionCode = "2007022000"
        commonlyAddress.phoneVersion  = CacheDataUtil.getPhoneVersion()
        commonlyAddress.phoneModel  = CacheDataUtil.getPhoneModel()
        commonlyAddress.phoneManufacturer = CacheDataUtil.getPhoneManufacturer()
        commonlyAddress.deviceType  = 1

        // When logged out, the login fields are not touched and keep whatever the object already
        // held.
        if(UserInfoManager.isLogin()){
            val loginInfo = UserInfoManager.getLoginInfo()
            commonlyAddress.loginAccountId =  loginInfo?.loginAccount?.loginAccountId
            commonlyAddress.loginToken = loginInfo?.baseInfo?.loginToken
            commonlyAddress.loginName = loginInfo?.loginAccount?.loginName
        }
        commonlyAddress.pushToken = CacheDataUtil.getPushToken() ?: ""
        commonlyAddress.deviceId = CacheDataUtil.getDeviceID()

    }

    /**
     * A null argument creates a new address from pickedPoi; a non-null one updates that address.
     * block is called from inside the callback passed to subscribeData, after the toast.
     */
    fun saveAddress(commonlyAddress: CommonlyAddress?, block : () -> Unit) {
        if (commonlyAddress == null) {
            val address = CommonlyAddress()
            address.locationName = pickedPoi!!.title
            address.locationDetail = pickedPoi!!.snippet
            // Coordinates are sent as text, so a latitude of 34.26 is sent as "34.26".
            address.latitudeInfo = "${pickedPoi!!.latLonPoint.latitude}"
            address.longitudeInfo = "${pickedPoi!!.latLonPoint.longitude}"
            address.cityName = pickedPoi!!.cityName
            address.cityCode = pickedPoi!!.cityCode
            address.labelText = labelText

            fillCommonParams(address)

            api.commonlyAddressSave(address).compose(NetworkScheduler.compose())
                .subscribeData(this, { it ->
                    ToastUtil.showShort("已添加常用地址")
                    block()
                })
        }else{
            // The caller's object is changed in place, so its common fields are overwritten before
            // the update is sent.
            fillCommonParams(commonlyAddress)
            api.commonlyAddressUpdate(commonlyAddress).compose(NetworkScheduler.compose())
                .subscribeData(this, { it ->
                    ToastUtil.showShort("已修改常用地址")
                    block()
                })
        }
    }

    /**
     * The mapping here (title to address, snippet to addressName) is reversed in getPoiHistory.
     */
    fun addPoiHistory(item: PoiItem) {
        val history = SearchPoiHistory()
        history.address = item.title
        history.addressName = item.snippet
        history.lat = item.latLonPoint.latitude
        history.lng = item.latLonPoint.longitude
        history.lastQueryTimes = System.currentTimeMillis()
        // Database access is wrapped in launch, as in the other history methods.
        launch {
            PlanHistoryDatabase.getInstance(mApplication).searchPoiHistoryDao().insert(history)
        }
    }

    fun clearPoiHistory(){
         launch {
             PlanHistoryDatabase.getInstance(mApplication).searchPoiHistoryDao().deleteAll()
             // Publishes a null list flagged false, so observers receive an empty non-history
             // state.
             poiListData.value = PoiListModel(false,null)
         }
    }

    val aoiNameData = MutableLiveData<String>()

    fun locateCurrentPosition(){
        LocationManager.getInstance()?.startLocation {
            locationSuccess {
                // The id is null, and aoiName serves as both title and snippet. Saving this pick
                // sends aoiName as both the location name and the detail.
                pickedPoi = PoiItem(null,LatLonPoint(it!!.latitude,it.longitude),it.aoiName,it.aoiName)
                aoiNameData.value = it.aoiName
            }
            // Failures are logged only when a message exists, and pickedPoi stays as it was.
            locationError { errorCode, errorMsg ->  errorMsg?.let { d(it) } }
        }
    }

    fun getPoiHistory() {
        launch {
            // If getAll returns null, the model carries a null list.
            val searchPoiHistories = PlanHistoryDatabase.getInstance(mApplication).searchPoiHistoryDao().getAll()
            poiListData.value = PoiListModel(true, searchPoiHistories?.map { record ->
                PoiItem(
                    "",
                    LatLonPoint(record.lat, record.lng),
                    record.address,
                    record.addressName
                )
            } )
        }
    }

    fun pickPoi(item: PoiItem) {
        // Every pick is also stored in history.
        pickedPoi = item;
        addPoiHistory(item)
    }

    fun searchPoi(keyWord: String){
        // An empty keyword shows stored history instead of running a search.
        if(keyWord.isEmpty()){
            getPoiHistory()
            return
        }
        // The type is empty and the city string is fixed. Only the first page of up to 20 results
        // is requested.
        val query = PoiSearch.Query(keyWord, "", "西安市")
        query.pageSize = 20
        query.pageNum = 1
        var poiSearch: PoiSearch? = null
        try {
            poiSearch = PoiSearch(mApplication, query)
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()
        } catch (e: AMapException) {
            e.printStackTrace()
        }
    }


    /**
     * Called after searchPOIAsyn because this object is the registered listener. On success the
     * results replace the list, flagged false. Otherwise a toast is shown and the list is
     * unchanged.
     */
    override fun onPoiSearched(poiResult: PoiResult?, rCode: Int) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            poiListData.value = PoiListModel(false,poiResult!!.pois)
        } else {
            ToastUtil.showShort("Poi搜索失败")
        }
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, rCode: Int) {
    }

}
