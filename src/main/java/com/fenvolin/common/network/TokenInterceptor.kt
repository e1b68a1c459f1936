/*
 * Inspects each response after the request has passed through the rest of the chain, and logs the
 * user out when the JSON body's msg.code is one of the two listed codes. Responses from hosts
 * containing aliyuncs.com, or with no body, are returned as they are. Every other body is read in
 * full and then rebuilt from the same bytes.
 */
package com.fenvolin.common.network

import com.fenvolin.common.manager.UserInfoManager
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * @description: 网络请求拦截器
 */
class TokenInterceptor : Interceptor {
    /**
     * 令牌失效，需要重新登录
     */
    private val ERROR_CODE_TOKEN_INVALID = "60001"

    /**
     * 用户多客户端登录,新设备登录
     */
    private val ERROR_CODE_OTHER_CLIENT = "60003"

    private val lock = Object()

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        var proceedRequest: Response = chain.proceed(originalRequest)
        if (originalRequest.url.host.contains("aliyuncs.com")) {
            //阿里的接口请求，直接放行
            return proceedRequest
        }
        proceedRequest.body?.apply {
            val mediaType: MediaType? = this.contentType()
            // bytes() consumes the body, so it is rebuilt below from the same bytes (a binary
            // download stays intact) with the same media type for later readers.
            val bytes = this.bytes()
            // Decoded with the platform default charset; this text is used only for the code
            // check.
            val message = String(bytes)
            try {
                // A non-JSON body, or JSON without a msg object, throws JSONException here and is
                // only printed; the response is still passed on.
                val jsonObject = JSONObject(message)
                val errorCode = jsonObject.getJSONObject("msg").optString("code")
                if (errorCode == ERROR_CODE_TOKEN_INVALID || errorCode == ERROR_CODE_OTHER_CLIENT) {
                    // The lock serialises logout calls made from concurrent responses through this
                    // interceptor instance.
                    synchronized(lock) {
                        UserInfoManager.logout()
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            proceedRequest = proceedRequest.newBuilder()
                .body(bytes.toResponseBody(mediaType)).build()
        }
        return proceedRequest
    }
}
