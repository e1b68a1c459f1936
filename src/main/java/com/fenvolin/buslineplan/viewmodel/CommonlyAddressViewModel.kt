/*
 * Backs a screen of saved addresses. It fetches the address list over the CommonlyAddressApi
 * Retrofit service and exposes it in commonlyAddresses, and it deletes or pins single addresses,
 * reporting each outcome through addressData. Before a delete or pin request, addCommonParams
 * stamps the address object with request metadata. The list request builds its parameters from
 * BaseRequestParam instead. Every call is composed with NetworkScheduler and delivered through
 * subscribeData, which is bound to this view model.
 */
package com.fenvolin.buslineplan.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.bus.lineplan.api.CommonlyAddressApi
import com.fenvolin.buslineplan.model.CommonlyAddress
import com.fenvolin.common.base.BaseRequestParam
import com.fenvolin.common.base.BaseViewModel
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.manager.UserInfoManager
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler
import com.fenvolin.common.utils.CacheDataUtil
import com.fenvolin.common.utils.ToastUtil

class CommonlyAddressViewModel(mApplication: Application) : BaseViewModel(mApplication) {

    var mApi: CommonlyAddressApi
    val commonlyAddresses = MutableLiveData<List<CommonlyAddress>>()
    val addressData = MutableLiveData<CommonlyAddress>()

    init {
        mApi = ApiClient.getInstance()!!.createRetrofit(CommonlyAddressApi::class) as CommonlyAddressApi
    }


    /**
     * Mutates the given address in place so that it doubles as the request body. Login fields are
     * filled only when a user is logged in; otherwise whatever values the object already carries
     * are sent.
     */
    fun addCommonParams(commonlyAddress: CommonlyAddress) {
        commonlyAddress.jalrodexAppId = "";
        commonlyAddress.appKey = "";
        commonlyAddress.timeRequest = System.currentTimeMillis();
        commonlyAddress.versionName = "2.6.9.0"
        commonlyAddress.versionCode = "2007022000"
        commonlyAddress.phoneVersion = CacheDataUtil.getPhoneVersion()
        commonlyAddress.phoneModel = CacheDataUtil.getPhoneModel()
        commonlyAddress.phoneManufacturer = CacheDataUtil.getPhoneManufacturer()
        commonlyAddress.deviceType = 1
        if (UserInfoManager.isLogin()) {
            val loginInfo = UserInfoManager.getLoginInfo()
            commonlyAddress.loginAccountId = loginInfo?.loginAccount?.loginAccountId
            commonlyAddress.loginToken = loginInfo?.baseInfo?.loginToken
            commonlyAddress.loginName = loginInfo?.loginAccount?.loginName
        }
        commonlyAddress.pushToken = CacheDataUtil.getPushToken()?:""
        commonlyAddress.deviceId = CacheDataUtil.getDeviceID()
    }


    fun loadCommonlyAddresses() {
        val params = BaseRequestParam().addCommonParamWithMap()
        val observable = mApi.commonlyAddressList(
            params
        ).compose(NetworkScheduler.compose())

        // On failure the list is set to null, so observers must treat null as the error state
        // rather than expect an empty list.
        observable.subscribeData(this, {
            commonlyAddresses.value = it
        }, { code: String, message: String ->
            commonlyAddresses.value = null

        })
    }

    fun deleteAddress(pickAddress: CommonlyAddress) {

        addCommonParams(pickAddress)

        val observable = mApi.commonlyAddressDelete(
            pickAddress
        ).compose(NetworkScheduler.compose())

        // Only a success handler is passed, so a failed delete shows no toast and leaves
        // addressData unchanged. On success addressData becomes null, which observers receive as
        // the deletion signal.
        observable.subscribeData(this, {
            ToastUtil.showShort("已删除常用地址")
            addressData.value = null

        })
    }


    /**
     * A null address skips addCommonParams but is still passed to commonlyAddressTop.
     */
    fun topAddress(address: CommonlyAddress?, topStatus: String) {
        address?.topStatus = topStatus
        if (address != null) {
            addCommonParams(address)
        }

        val observable = mApi.commonlyAddressTop(
            address
        ).compose(NetworkScheduler.compose())


        observable.subscribeData(this, {

            // A topStatus of "1" selects the first toast, and any other value selects the second.
            // Either way, addressData then receives the same address object, now carrying the new
            // topStatus.
            if (topStatus == "1") {
                ToastUtil.showShort("已置顶常用地址")
            } else {
                ToastUtil.showShort("已取消置顶常用地址")
            }
            addressData.value = address

        })
    }


}
