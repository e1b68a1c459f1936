/*
 * Drives the line-plan home screen, which has a two-slot strip of saved addresses, the travel
 * history kept in PlanHistoryDatabase, and an expand/collapse flag. Saved addresses come from the
 * CommonlyAddressApi list request and are reduced to exactly two entries, where null marks an
 * empty slot. selectAddress turns a tap on a slot into a login prompt, navigation to the address
 * list, or a PoiItem published on the LiveDataBus "PICK_LOCATION" channel. History reads and
 * deletes run inside launch blocks inherited from BaseViewModel.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.bus.lineplan.api.CommonlyAddressApi
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.fenvolin.buslineplan.db.PlanHistoryDatabase
import com.fenvolin.buslineplan.model.CommonlyAddress
import com.fenvolin.buslineplan.model.TravelHistory
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.core.LiveDataBus
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.LoginHelper

class LinePlanHomeViewModel(mApplication: Application) : BaseViewModel(mApplication) {
    var mApi: CommonlyAddressApi
    var expanded = MutableLiveData(false)
    var histories: MutableLiveData<List<TravelHistory>>? = MutableLiveData()
    val commonlyAddresses = MutableLiveData<List<CommonlyAddress?>>()

    init {
        mApi = ApiClient.getInstance()!!.createRetrofit(CommonlyAddressApi::class) as CommonlyAddressApi

    }

    fun clearHistory() {
        launch {
            // After all rows are deleted, histories becomes null rather than an empty list, so
            // observers must read null as "no history".
            val historyDao = PlanHistoryDatabase.getInstance(mApplication).travelHistoryDao()
            historyDao.deleteAll()
            histories?.value=null
        }
    }

    /**
     * index is meant to be 0 or 1, matching the two slots. Before the list loads, value is null,
     * so the whole expression is null and the empty-slot branch runs.
     */
    fun selectAddress(index: Int) {
        if(commonlyAddresses.value?.get(index)==null){
            if(!UserInfoManager.isLogin()){
                LoginHelper.startLogin()
            }else{
                ARouter.getInstance().build("/bus_line_plan/addressList").navigation()
            }

        }else{
            val address = commonlyAddresses.value?.get(index)
            val pickLocation = LiveDataBus.getInstance().with("PICK_LOCATION", PoiItem::class.java)
            val poiItem=
                PoiItem(null, LatLonPoint(address!!.latitudeInfo!!.toDouble(), address!!.longitudeInfo!!.toDouble()), address!!.locationName,
                address!!.locationDetail)
            // The location is handed to whichever observer listens on PICK_LOCATION; this view
            // model keeps no copy of it.
            pickLocation.value=poiItem
        }

    }

    fun loadCommonlyAddresses() {
        val params = BaseRequestParam().addCommonParamWithMap()
        val observable = mApi.commonlyAddressList(
            params
        ).compose(NetworkScheduler.compose())

        // Only a success handler is given, so a failed request leaves commonlyAddresses at its
        // previous value.
        observable.subscribeData(this, { res: List<CommonlyAddress>? ->
            val d1= ArrayList<CommonlyAddress>()
            // Always exposes exactly two slots, padded with null
            commonlyAddresses.value  = when {
                res == null || res.isEmpty() -> {
                    listOf(null, null)
                }
                // With five results only the first two are kept, and toList copies them out of the
                // subList view.
                res.size >= 2 -> {
                    res.subList(0, 2).toList()
                }
                res.size == 1 -> {
                    listOf(res[0], null)
                }
                else -> {
                    listOf(null, null)
                }
            }
        })
    }

    fun getSearchHistory() {
        launch {
            // postValue delivers the list to observers later on the main thread, not at the moment
            // it is posted.
            histories?.postValue(PlanHistoryDatabase.getInstance(mApplication).travelHistoryDao().getAll())
        }
    }

    fun toggleExpanded() {
        // Relies on expanded starting as false; if the value were ever null, the !! would throw.
        expanded.value = !expanded.value!!
    }
}
