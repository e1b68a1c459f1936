/*
 * Declares the home screen's Retrofit endpoints, each a POST returning an RxJava Observable that
 * emits the parsed body. All but activityPeriodOfTime wrap their data in ApiResponse; that one
 * maps the body straight to ActivityPeriodOfTime. Request bodies are loose maps, so callers choose
 * the fields.
 */
package com.fenvolin.xiansubway.api

import com.fenvolin.common.model.ConfigBlockType
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.network.ApiResponse
import com.fenvolin.xiansubway.model.ActivityPeriodOfTime
import com.fenvolin.xiansubway.model.MessageInfo
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 首页接口：块配置、小程序配置、开屏广告、首页弹窗、消息、资讯、活动时段与活动参数
 */
interface HomeApi {
    @POST("/app/v1/home/config")
    fun homeConfigData(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<ConfigBlockType>>>

    /**
     * This one takes no body and sends an empty request.
     */
    @POST("/app/v1/home/customConfig")
    fun getCustomConfig(): Observable<ApiResponse<List<UniappInfo>>>

    /**
     * It uses the same path as getHomeDialog, so only the params the caller puts in the map tell
     * the two requests apart.
     */
    @POST("/app/v1/program/list")
    fun getLauncherAd(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<ConfigBlockType>>>

    @POST("/app/v1/program/list")
    fun getHomeDialog(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<ConfigBlockType>>>

    @POST("/app/v1/message/list")
    fun getMessageList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<MessageInfo>>>

    /**
     * Unlike the list endpoints, this returns a single ConfigBlockType.
     */
    @POST("/app/v1/program/news")
    fun newsList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<ConfigBlockType>>

    @POST("/app/v1/activity/periodOfTime")
    fun activityPeriodOfTime(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ActivityPeriodOfTime>

    @POST("/app/v1/activity/params")
    fun getActivityParams(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<ActivityParams>>
}
