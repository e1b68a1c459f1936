/*
 * Retrofit service for the common endpoints. Each call returns an RxJava3 Observable, and POST
 * calls take an untyped map body that the Retrofit instance's converter encodes. Every response
 * except the download is wrapped in ApiResponse.
 */
package com.fenvolin.common.api

import com.fenvolin.code.model.SelfOpenCardResponse
import com.fenvolin.common.model.CheckVersionResponse
import com.fenvolin.common.model.UniappInfo
import com.fenvolin.common.network.ApiResponse
import io.reactivex.rxjava3.core.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 公共接口：开卡、版本检查、图片上传、积分打点、推送绑定
 */
interface ICommonApi {
    @POST("/app/v1/card/selfOpenCard")
    fun selfOpenCard(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<SelfOpenCardResponse>>

    @POST("/app/v1/version/checkUpdate")
    fun checkUpdateVersion(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<CheckVersionResponse>>

    /**
     * Multipart upload: the part supplies its own form name and file name.
     */
    @Multipart
    @POST("/app/v1/file/uploadImage")
    fun uploadImage(@Part file: MultipartBody.Part): Observable<ApiResponse<List<String>>>

    @POST("/app/v1/score/declare")
    fun scoreDeclare(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Any>>

    @POST("/app/v1/push/bindUser")
    fun bindUser(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Boolean>>

    @POST("/app/v1/push/bindUserToken")
    fun bindUserToken(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Boolean>>

    @Streaming
    @GET
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    @POST("/app/v1/home/customConfig")
    fun getCustomConfig(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<List<UniappInfo>>>

    @POST("/app/v1/push/unbindUserToken")
    fun unbindUserToken(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<ApiResponse<Boolean>>
}
