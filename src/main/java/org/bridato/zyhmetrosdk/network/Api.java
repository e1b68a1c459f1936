/*
 * Declares the HTTP endpoints of the transit-pass backend as Retrofit methods in the compiled form
 * of Kotlin suspend functions: each takes a trailing Continuation and returns Object, and the
 * coroutine machinery delivers the decoded result. NetworkManager builds one implementation of
 * this interface per city base URL, so every relative path here resolves against whichever city is
 * selected. Each call sends the given map as request headers, and the reply body is decoded by
 * Gson into the Response wrapper around the shown payload type.
 */
package org.bridato.zyhmetrosdk.network;

import kotlin.coroutines.Continuation;

import java.util.Map;

import okhttp3.RequestBody;

import org.bridato.zyhmetrosdk.bean.AgreementUrl;
import org.bridato.zyhmetrosdk.bean.ContractRep;
import org.bridato.zyhmetrosdk.bean.JourneyResponse;
import org.bridato.zyhmetrosdk.bean.QrCodeSeed;
import org.bridato.zyhmetrosdk.bean.Response;
import org.bridato.zyhmetrosdk.bean.StationList;
import org.bridato.zyhmetrosdk.bean.UserInfo;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The relative paths have no leading slash, so Retrofit appends them to the full base URL, path
 * segments included.
 */
public interface Api {
    /**
     * The caller builds the RequestBody, so its media type and encoding are fixed before this
     * call; Retrofit sends it unchanged.
     */
    @POST("platform/connectivity/users/login")
    Object login(@HeaderMap Map<String, String> version, @Body RequestBody body, Continuation<? super Response<UserInfo>> $completion);

    @POST("platform/connectivity/users/register")
    Object register(@HeaderMap Map<String, String> version, @Body RequestBody body, Continuation<? super Response<UserInfo>> $completion);

    /**
     * Returns UserInfo rather than a dedicated status type, so the contract state is read from the
     * user record.
     */
    @POST("platform/connectivity/users/check-contract")
    Object checkContractStatus(@HeaderMap Map<String, String> version, @Body RequestBody body, Continuation<? super Response<UserInfo>> $completion);

    @POST("platform/connectivity/users/cancel-delete-contract")
    Object revokeUnbindContract(@HeaderMap Map<String, String> version, @Body RequestBody body, Continuation<? super Response<UserInfo>> $completion);

    @POST("platform/connectivity/users/delete-contract")
    Object unbindContract(@HeaderMap Map<String, String> version, @Body RequestBody body, Continuation<? super Response<UserInfo>> $completion);

    /**
     * The QrCodeSeed reply carries the data the client uses to render the ride code, rather than a
     * finished image.
     */
    @POST("platform/connectivity/users/seed")
    Object getQrCodeContent(@HeaderMap Map<String, String> version, @Body RequestBody body, Continuation<? super Response<QrCodeSeed>> $completion);

    /**
     * A GET with no body, so only the header map identifies the user.
     */
    @GET("platform/connectivity/users/info")
    Object getUserInfo(@HeaderMap Map<String, String> version, Continuation<? super Response<UserInfo>> $completion);

    @GET("platform/connectivity/users/contract-list")
    Object getAvailableContract(@HeaderMap Map<String, String> version, Continuation<? super Response<ContractRep>> $completion);

    @GET("platform/connectivity/trips/stations")
    Object getStationInfo(@HeaderMap Map<String, String> version, Continuation<? super Response<StationList>> $completion);

    /**
     * Both paging values are sent as query parameters, e.g. page=1 and pageSize=20 produce
     * "?page=1&pageSize=20".
     */
    @GET("platform/connectivity/trips/list")
    Object getJourneyList(@HeaderMap Map<String, String> version, @retrofit2.http.Query("page") int page, @retrofit2.http.Query("pageSize") int pageSize, Continuation<? super Response<JourneyResponse>> $completion);

    /**
     * The payload type is Object, so Gson yields generic maps or lists, or null when the field is
     * absent.
     */
    @POST("platform/connectivity/trips/actualizar")
    Object fillLogin(@HeaderMap Map<String, String> version, @Body RequestBody body, Continuation<? super Response<Object>> $completion);

    /**
     * Takes only headers, like the other GET calls without query parameters.
     */
    @GET("platform/connectivity/agreement-url")
    Object getAgreementUrl(@HeaderMap Map<String, String> version, Continuation<? super Response<AgreementUrl>> $completion);

    // 更换默认支付方式
    @POST("platform/connectivity/users/change-payaccount")
    Object changeDefaultPayMethod(@HeaderMap Map<String, String> version, @Body RequestBody body, Continuation<? super Response<UserInfo>> $completion);

    // 关闭公交乘车码
    @POST("platform/connectivity/users/log-off")
    Object closeService(@HeaderMap Map<String, String> version, Continuation<? super Response<Object>> $completion);

    // 获取签约信息
    @GET("platform/connectivity/users/entrust-url")
    Object getSignParam(@HeaderMap Map<String, String> version, @retrofit2.http.Query("payMethod") String payMethod, @retrofit2.http.Query("returnUrl") String returnUrl, Continuation<? super Response<Map<String, String>>> $completion);

    /**
     * Only payMethod is sent; the reply is a plain string map rather than a typed bean.
     */
    @GET("platform/connectivity/users/debt-url")
    Object getRepayUrl(@HeaderMap Map<String, String> version, @retrofit2.http.Query("payMethod") String payMethod, Continuation<? super Response<Map<String, String>>> $completion);

    /**
     * The payload type is Object, so callers check only the wrapper and not a typed result.
     */
    @POST("platform/connectivity/orders/repay")
    Object payFailRepay(@HeaderMap Map<String, String> version, @Body RequestBody body, Continuation<? super Response<Object>> $completion);
}
