/*
 * Requests the mini-program config list from a host picked by IS_DEBUG and logs the result as
 * JSON, to test mini-program self-update. hostUrl is computed once when the object is constructed.
 */
package com.fenvolin.uniapp

import com.google.gson.Gson
import com.fenvolin.common.api.ICommonApi
import com.fenvolin.common.extension.subscribeData
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.network.ApiClient
import com.fenvolin.common.network.NetworkScheduler

class WgtUpdateTest {

    //这里测试用的请求地址和发布使用的地址
    val IS_DEBUG = true
    /**
     * When the system property "transit.api.url" is set, it replaces the debug host.
     */
    val debug_host = System.getProperty("transit.api.url", "http://203.0.113.10:8095")
    val release_host = "https://app.example"
    var hostUrl: String = if (IS_DEBUG) {
        debug_host
    } else {
        release_host
    }


    /***
     * 请求uniapp小程序的配置列表，用于测试小程序自身更新
     */
    fun updateWgl(){
        val params = mapOf(
            "jalrodexAppId" to ""
        )
        val observable =
            ApiClient.getInstance().createRetrofit(ICommonApi::class, host = hostUrl)
                .getCustomConfig(params)
                .compose(NetworkScheduler.compose())
        // Success serializes the list with Gson, and a null list serializes as "null".
        observable.subscribeData(onSuccess = { success: List<UniappInfo>? ->
            val toJson = Gson().toJson(success)
            "updateWgl success UniAppList = ${toJson}"
        }, onError = { _, msg ->
            "updateWgl fail msg = $msg"
        })

    }



}
