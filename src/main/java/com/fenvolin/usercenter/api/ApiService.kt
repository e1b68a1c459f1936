/*
 * Declares the user-centre HTTP calls for Retrofit. Each method posts to a fixed path and returns
 * an RxJava Observable wrapping the server's ApiResponse, so nothing is sent until it is
 * subscribed to. Almost every call takes its request fields as a map sent as the @Body, encoded by
 * the converter that the Retrofit instance is built with. The value type is marked
 * @JvmSuppressWildcards because Kotlin would otherwise expose Map<String, ? extends Object> to
 * Java, and Retrofit refuses parameter types that contain wildcards.
 */
package com.fenvolin.usercenter.api

import com.fenvolin.common.model.LoginAccount
import com.fenvolin.common.model.LoginInfo
import com.fenvolin.common.model.RealUserInfo
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * 用户中心接口：登录注册、验证码、密码、实名、卡包与优惠券、头像
 */
interface ApiService {
    @POST("/app/v1/user/totalScore")
    fun getTotalScore(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Int>>

    @POST("/app/v1/user/realShow")
    fun realShow(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<RealUserInfo>>

    @POST("/app/v1/user/verificationCode")
    fun verificationCode(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Any>>

    @POST("/app/v1/user/login")
    fun userLogin(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<LoginInfo>>

    @POST("/app/v1/user/logout")
    fun userLogout(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Any>>

    @POST("/app/v1/user/modifyPassword")
    fun modifyPassword(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Any>>

    @POST("/app/v1/user/thirdAuth")
    fun thirdAuth(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<LoginInfo>>

    /**
     * The method name and the path differ: bindAlipay posts to the bindPhone path and returns a
     * LoginInfo.
     */
    @POST("/app/v1/user/bindPhone")
    fun bindAlipay(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<LoginInfo>>

    @POST("/app/v1/user/checkBindPhoneByWechat")
    fun checkBindPhoneByWechat(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Boolean>>

    /**
     * The only call without a body: productId travels as a query parameter on the POST URL.
     */
    @POST("/app/v1/user/thirdSignParams")
    fun thirdSignParams(@Query("productId") productId: String): Observable<ApiResponse<String>>

    /**
     * Metro and coupon card results, like checkRealAndArea, arrive as untyped maps, so callers
     * read their fields by key.
     */
    @POST("/app/v1/card/metroCards")
    fun getMetroCards(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Map<String, Any?>>>

    @POST("/app/v1/card/couponCards")
    fun getCouponCards(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Map<String, Any?>>>

    @POST("/app/v1/user/checkPhoneRegistered")
    fun checkPhoneRegistered(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<LoginInfo>>

    @POST("/app/v1/user/updateUserInfo")
    fun updateUserInfo(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<LoginAccount>>

    /**
     * Multipart upload of a single file part; the response is a list of strings.
     */
    @Multipart
    @POST("/app/v1/file/uploadHeadIcon")
    fun updateHeadIcon(@Part file: MultipartBody.Part): Observable<ApiResponse<List<String>>>

    @POST("/app/v1/user/unBindPhone")
    fun unBindPhone(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Any>>

    @POST("/app/v1/user/realSave")
    fun realSave(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Boolean>>

    @POST("/app/v1/user/checkRealAndArea")
    fun checkRealAndArea(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Map<String, Any?>>>

    @POST("/app/v1/card/couponReceive")
    fun couponReceive(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Any>>

    @POST("/app/v1/order/subwayOrderList")
    fun getSubwayOrderList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<Map<String, Any?>>>>
}
