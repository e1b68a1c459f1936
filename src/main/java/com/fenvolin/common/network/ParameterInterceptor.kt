/*
 * Adds shared client parameters to each outgoing request. Every request gets two device headers.
 * The common map then goes in as query parameters for GET, as extra form fields for form bodies,
 * or as extra keys for other bodies read as JSON objects. The map is built once from package and
 * device information, and on each request it gains or loses three login keys depending on whether
 * a user is logged in at that moment. Multipart requests and non-GET requests without a body get
 * only the headers.
 */
package com.fenvolin.common.network

import android.content.pm.PackageManager
import android.os.Build
import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import com.fenvolin.common.base.BaseApp
import com.fenvolin.common.extension.json2map
import com.fenvolin.common.extension.toJson
import com.fenvolin.common.manager.UserInfoManager
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 *@description: 网络请求拦截器-统一公共参数添加
 */
class ParameterInterceptor : Interceptor {
    /**
     * Shared by all requests through this interceptor instance; the presence of the loginToken key
     * marks that login values have been merged.
     */
    private var commonParamsMap: ArrayMap<String, String>

    init {
        val pm: PackageManager = BaseApp.appContext.packageManager
        // Package info is read once here, so versionName and versionCode in the map reflect the
        // version installed at construction.
        val pi = pm.getPackageInfo(BaseApp.appContext.packageName, 0)
        commonParamsMap = arrayMapOf(
            "jalrodexAppId" to "",
            "appKey" to "",
            "versionName" to (pi.versionName ?: ""),
            "versionCode" to pi.versionCode.toString(),
            "phoneVersion" to Build.VERSION.RELEASE,
            "phoneModel" to Build.MODEL,
            "phoneManufacturer" to Build.MANUFACTURER,
            "deviceType" to "1"
        )
    }

    /**
     * 更新登录后的参数
     */
    private fun updateLoginParams() {
        // Login values are merged only on the switch from logged out to logged in, so while the
        // loginToken key exists, later changes to the login info are not picked up until a logout
        // removes the keys.
        if (UserInfoManager.isLogin() && !commonParamsMap.containsKey("loginToken")) {
            val loginInfo = UserInfoManager.getLoginInfo()
            synchronized(Unit) {
                commonParamsMap.putAll(
                    mapOf(
                        "loginAccountId" to (loginInfo?.loginAccount?.loginAccountId
                            ?: ""),
                        "loginToken" to (loginInfo?.baseInfo?.loginToken ?: ""),
                        "loginName" to (loginInfo?.loginAccount?.loginName ?: "")
                    )
                )
            }
        } else if (!UserInfoManager.isLogin() && commonParamsMap.containsKey("loginToken")) {
            // Removes all three login keys together, which restores the map to its
            // construction-time entries.
            commonParamsMap.removeAll(listOf("loginAccountId", "loginToken", "loginName"))
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        this.updateLoginParams()
        var request = chain.request()
        val pm: PackageManager = BaseApp.appContext.packageManager
        val pi = pm.getPackageInfo(BaseApp.appContext.packageName, 0)
        val builder = request.newBuilder()
            .header("devicetype", "1")
            .header("versionname", pi.versionName ?: "")
        if (request.method == "GET") {
            // Hosts containing aliyuncs.com get the headers but none of the common query
            // parameters.
            if (!request.url.host.contains("aliyuncs.com")) {
                val httpUrlBuilder = request.url.newBuilder()
                for ((key, value) in commonParamsMap) {
                    // Appends rather than replaces, so a name already present in the URL ends up
                    // there twice.
                    httpUrlBuilder.addQueryParameter(key, value)
                }
                builder.url(httpUrlBuilder.build())
            }
        } else {
            when (request.body) {
                is FormBody -> {
                    val newFormBody = FormBody.Builder()
                    for (i in 0 until (request.body as FormBody).size) {
                        // Copies the original pairs already encoded so they are not encoded a
                        // second time; the common values go through add, which encodes them.
                        newFormBody.addEncoded((request.body as FormBody).encodedName(i),
                            (request.body as FormBody).encodedValue(i))
                    }
                    for ((key, value) in commonParamsMap) {
                        newFormBody.add(key, value)
                    }
                    builder.method(request.method, newFormBody.build())
                }
                is MultipartBody -> {
                    //需要在参数构建中自行添加，或者在操作中处理。
                }
                null -> {
                    // No body to extend; the request keeps its method and gets only the headers.
                }
                else -> {
                    // 将RequestBody转为RequestBuffer,然后写入bodyBuffer
                    val copy = request.body
                    val buffer = Buffer()
                    copy!!.writeTo(buffer)
                    val bodyStr: String = buffer.readUtf8()
                    // An empty body becomes an empty map. If json2map returns null, maps is null,
                    // no new body is built, and the request keeps its original body.
                    val maps: MutableMap<String, Any>? =
                        if (bodyStr.isNotEmpty()) json2map(bodyStr)?.toMutableMap() else mutableMapOf()

                    for ((key, value) in commonParamsMap) {
                        // Common keys overwrite body keys with the same name; for example, a body
                        // {"deviceType":"2"} is sent with deviceType set to 1.
                        maps?.put(key, value)
                    }
                    // 构建新的请求body，将原有的body和自定义公共参数设置进去
                    val type: ParameterizedType = Types.newParameterizedType(Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                    val newBody = maps?.run {
                        val mapToJson = this.toJson(type)
                        mapToJson?.toRequestBody("application/json".toMediaTypeOrNull())
                    }
                    newBody?.let {
                        builder
                            .url(request.url)
                            .addHeader("Content-Type", "application/json")
                            .method(request.method, it)
                    }
                }
            }
        }
        request = builder.build()
        return chain.proceed(request)
    }
}
