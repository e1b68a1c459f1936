/*
 * Dispatches named requests from the mini-program to native code through the shared instance. Each
 * request is answered through the callback with the original params map and a JSON string built by
 * one shared Gson. The jump request starts the jump before it reports success.
 */
package com.fenvolin.uniapp

import com.fenvolin.common.manager.SchemeManager
import com.fenvolin.common.manager.UserInfoManager
import com.google.gson.Gson

/**
 * 小程序调用原生方法的分发：按事件名执行，结果以 JSON 字符串回调
 * getBaseUrl：接口地址 {baseUrl}；getLoginInfo：登录信息；startCommonJump：按 url 通用跳转
 */
class JSApiManager private constructor() {

    fun executeCommand(event: String, params: MutableMap<String, Any?>, callback: (Any?, String?) -> Unit) {
        // Every branch calls back exactly once, and an unknown event gets a null result. The base
        // URL comes from the transit.api.url system property, with a built-in default when it is
        // unset.
        when (event) {
            "getBaseUrl" -> callback(params, gson.toJson(mapOf("baseUrl" to
                    System.getProperty("transit.api.url", "https://api.transit.example"))))
            "getLoginInfo" -> callback(params, gson.toJson(mapOf("isLogin" to UserInfoManager.isLogin(),
                    "loginInfo" to UserInfoManager.getLoginInfo())))
            "startCommonJump" -> {
                SchemeManager.startCommonJump(params["url"] as String?)
                callback(params, gson.toJson(mapOf("success" to true)))
            }
            else -> callback(params, null)
        }
    }

    companion object {
        private val gson = Gson()
        val instance = JSApiManager()
    }
}
