/*
 * Declares the Retrofit endpoints of the ride-code module, each returning an RxJava Observable.
 * Paths that start with "/" resolve from the host root of the base URL. The wallet paths have no
 * leading slash and resolve under the base URL's path. App endpoints wrap their data in
 * ApiResponse and wallet ones in JalrodexResponseBody. Most calls send a map as the request body,
 * and @JvmSuppressWildcards keeps the parameter's Java type as Map<String, Object> so Retrofit
 * accepts it.
 */
package com.transit.code.api

import com.fenvolin.code.model.JalrodexResponseBody
import com.fenvolin.code.model.Line
import com.fenvolin.code.model.OtherCodeInfo
import com.fenvolin.code.model.SelfOpenCardResponse
import com.fenvolin.code.model.SubWallInfo
import com.fenvolin.code.model.SubwayOrder
import com.fenvolin.code.model.TripCompleteInfo
import com.fenvolin.common.model.ConfigBlockType
import com.fenvolin.common.model.RealUserInfo
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 乘车码模块接口：乘车码授权与开卡、乘车记录与行程补登、扣款渠道、线路站点、电子钱包
 */
interface ApiService {
    @POST("/app/v1/code/otherCodeConfig")
    fun getOtherCodeConfig(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<OtherCodeInfo>>

    @POST("/app/v1/code/banner")
    fun getCodeBanner(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<ConfigBlockType>>

    @POST("/app/v1/user/realShow")
    fun realShow(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<RealUserInfo>>

    @GET("/app/v1/subway/lines")
    fun getSubwayLines(@Query("operatorCode") operatorCode: String): Observable<ApiResponse<List<Line>>>

    @POST("/app/v1/order/tripComplete")
    fun tripComplete(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<TripCompleteInfo>>

    @POST("/app/v1/order/rideRecord")
    fun getRideRecord(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<SubwayOrder>>>

    @POST("/app/v1/card/activeSelfCard")
    fun activeSelfCard(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<SelfOpenCardResponse>>

    @POST("/app/v1/code/selfCodeAuth")
    fun selfCodeAuth(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<String>>

    @POST("/app/v1/coupon/checkCoupon")
    fun checkCoupon(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Boolean>>

    @POST("/app/v1/channel/syncThirdUserId")
    fun syncThirdUserId(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Any>>

    @GET("/app/v1/channel/url")
    fun getChannelUrl(@Query("channelType") channelType: Int): Observable<ApiResponse<String>>

    /**
     * The result is an untyped map, so callers read its fields by key.
     */
    @POST("/app/v1/order/checkSelfOrderStatus")
    fun checkSelfOrderStatus(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Map<String, Any?>>>

    /**
     * The wallet calls take String-only maps, except supplement and fetchSubWallList, whose values
     * may be any non-null type.
     */
    @POST("wallet/subWallInfo")
    fun getSubWallInfo(@Body params: Map<String, String>): Observable<JalrodexResponseBody<List<SubWallInfo>>>

    @POST("wallet/setDefaultChannel")
    fun setDefaultChannel(@Body params: Map<String, String>): Observable<JalrodexResponseBody<Boolean>>

    @POST("wallet/supplement")
    fun supplement(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<JalrodexResponseBody<Any>>

    /**
     * The list itself may be null inside the body.
     */
    @POST("wallet/subWallList")
    fun fetchSubWallList(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<JalrodexResponseBody<List<SubWallInfo>?>>
}
