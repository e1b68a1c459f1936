/*
 * Turns a request object into an HTTP call, and the JSON answer into a typed result. execute looks
 * up the result class in RESULTS and builds the URL from the base URL and pathOf. A GetReq then
 * has its public non-static fields put into the query, while any other request has the JSON of its
 * _requestBody field posted. The call runs synchronously on the shared OkHttp client, and Gson
 * parses the body. Every wrapper such as send or selfOpenCard ends in execute, and every failure
 * leaves as an unchecked exception, which HttpTaskManager catches on its worker thread.
 */
package com.fenvolin.xiansubway;

import com.fenvolin.xiansubway.model.ApiV2AppPullmessagecountPostReq;
import com.fenvolin.xiansubway.model.ApiV2AppPullmessagelistbypagePostReq;
import com.fenvolin.xiansubway.model.ApiV2AppUpdatemessagePostReq;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.ApiV2AppUserSelfopencardPostReq;
import com.fenvolin.xiansubway.model.CommonResult;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.MessageListDtoCommonResult;
import com.fenvolin.xiansubway.model.OpenCardResDtoResult;
import com.fenvolin.xiansubway.model.UserTokenRspDto;
import com.fenvolin.xiansubway.request.ApiV2AppUserBindusertokenPostReq;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The old generation's request layer: sends a request object to the server and reads its result.
 * The path comes from the request's class name (ApiV2AppUserLoginPostReq is POST
 * api/v2/app/user/login with its _requestBody as JSON; a GetReq sends its fields as the query).
 */
public class ApiClient {

    /** The server the requests go to; the system property old.api.url points them elsewhere. */
    public static final String BASE_URL = "https://upload.example/";

    /**
     * RequestBody.create encodes the JSON string with the charset named here, UTF-8.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Maps a request class to the class its answer is parsed into. It is filled once during class
     * initialization and only read afterwards, so worker threads see it complete. A request class
     * missing here makes execute throw before anything is sent.
     */
    private static final Map<Class<?>, Class<?>> RESULTS = new HashMap<>();
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * client.
     */
    private static volatile ApiClient instance;

    static {
        // Keys must be the exact runtime class of the request, because execute looks up
        // req.getClass(); a subclass of a listed request has no entry.
        RESULTS.put(ApiV2AppPullmessagelistbypagePostReq.class, MessageListDtoCommonResult.class);
        RESULTS.put(ApiV2AppPullmessagecountPostReq.class, CommonResult.class);
        RESULTS.put(ApiV2AppUpdatemessagePostReq.class, CommonResult.class);
        RESULTS.put(ApiV2AppUserLoginPostReq.class, LoginAndRegisterResDtoResult.class);
        RESULTS.put(ApiV2AppUserSelfopencardPostReq.class, OpenCardResDtoResult.class);
        RESULTS.put(com.fenvolin.xiansubway.model.ApiV2AppUserSelfauthPostReq.class, CommonResult.class);
        RESULTS.put(ApiV2AppUserBindusertokenPostReq.class, UserTokenRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ActiveDescriptionGetReq.class, com.fenvolin.xiansubway.model.CommonResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV1AppAuthSignParamsGetReq.class, com.fenvolin.xiansubway.model.CommonResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV1AppChangePasswordPostReq.class, com.fenvolin.xiansubway.model.CommonResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV1AppLoginPostReq.class, com.fenvolin.xiansubway.model.LoginSuccessResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV1AppPlatformRegisterPostReq.class, com.fenvolin.xiansubway.model.LoginSuccessResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV1AppRegisterPostReq.class, com.fenvolin.xiansubway.model.LoginSuccessResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV1AppVerificationcodePostReq.class, com.fenvolin.xiansubway.model.CommonResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppCardListPostReq.class, com.fenvolin.xiansubway.model.CardInfoResDtoResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppOrderStatusPostReq.class, com.fenvolin.xiansubway.model.OrderStatusResDtoResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppUserAddreadcountPostReq.class, com.fenvolin.xiansubway.model.CommonResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppUserChangeinfoPostReq.class, com.fenvolin.xiansubway.model.ChangeUserInfoFinalRes.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppUserCheckPostReq.class, com.fenvolin.xiansubway.model.CheckUserResDtoResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppUserGetactivtiyparamsPostReq.class, com.fenvolin.xiansubway.model.CommonResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppUserGetuserinfoPostReq.class, com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppUserModifypasswordPostReq.class, com.fenvolin.xiansubway.model.CommonResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppUserRegisterPostReq.class, com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2AppWebSubwayOrdersPostReq.class, com.fenvolin.xiansubway.model.SubwayQueryResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV2StationCrowdingPostReq.class, com.fenvolin.xiansubway.model.StationCrowdingResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV3AppCardOrderdetailPostReq.class, com.fenvolin.xiansubway.model.rideOrderDetailRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV3AppUserCheckmobileisbindPostReq.class, com.fenvolin.xiansubway.model.UserTokenRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV3AppUserLogoutPostReq.class, com.fenvolin.xiansubway.model.UserTokenRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV3AppUserRealsavePostReq.class, com.fenvolin.xiansubway.model.UserTokenRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV3AppUserRealshowPostReq.class, com.fenvolin.xiansubway.model.RealUserInfoRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV3AppUserUnbindmobilePostReq.class, com.fenvolin.xiansubway.model.UserTokenRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.CouponCouponreceivePostReq.class, com.fenvolin.xiansubway.model.ScoreCountRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.MarketingCommonBindAlipayuseridPostReq.class, com.fenvolin.xiansubway.model.UserTokenRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV3AppUserCheckrealandareafirstPostReq.class, com.fenvolin.xiansubway.model.checkRealAndAreaFirstRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ClientUpgradePostReq.class, com.alipay.mobileappcommon.biz.rpc.client.upgrade.model.ClientUpgradeRes.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ProgramListPositionPostReq.class, com.fenvolin.xiansubway.model.ProgramTypeResult.class);
        RESULTS.put(com.fenvolin.xiansubway.model.ApiV2AppUserTripCompletePostReq.class, com.fenvolin.xiansubway.model.CompleteResult.class);
        RESULTS.put(com.fenvolin.xiansubway.model.ApiV2AppUserThridauthPostReq.class, com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult.class);
        RESULTS.put(com.fenvolin.xiansubway.model.ApiV1AppSubwayLinesGetReq.class, com.fenvolin.xiansubway.model.SubwayLineStationResult.class);
        RESULTS.put(com.fenvolin.xiansubway.request.CouponCouponlistPostReq.class, com.fenvolin.xiansubway.model.CouponListRspFirstDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.CouponCouponexchangePostReq.class, com.fenvolin.xiansubway.model.CouponReceiveRspDto.class);
        RESULTS.put(com.fenvolin.xiansubway.request.ApiV1AppAppauthPostReq.class, com.fenvolin.xiansubway.model.AuthResult.class);
    }

    /**
     * One client serves all calls so they share its connection pool. A call waits up to 15 seconds
     * to connect and up to 15 seconds on a read before failing with an IOException.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();

    /**
     * The first check skips the lock once the instance exists; the second, inside the lock, stops
     * two threads that both saw null from creating two clients.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    static String baseUrl() {
        // The property is read on every call, so changing it redirects the next request. The base
        // must end with a slash, because resolve, like any relative URL, replaces the last path
        // segment of a base that has none.
        return System.getProperty("old.api.url", BASE_URL);
    }

    /** "ApiV2AppPullmessagelistbypagePostReq" gives "api/v2/app/pullmessagelistbypage". */
    static String pathOf(Class<?> requestClass) {
        // Only a trailing PostReq or GetReq is cut. Any other class name keeps its whole name in
        // the path, and it is sent as POST, since the method choice looks only at the GetReq
        // suffix.
        String name = requestClass.getSimpleName().replaceAll("(Post|Get)Req$", "");
        // A slash goes between a lower-case letter or digit and the next capital, then everything
        // is lower-cased. So ApiV1AppSubwayLinesGetReq becomes api/v1/app/subway/lines and
        // ProgramListPositionPostReq becomes program/list/position; runs of capitals are never
        // split.
        return name.replaceAll("([a-z0-9])([A-Z])", "$1/$2").toLowerCase();
    }

    /**
     * Another name for getInstance; both return the same client.
     */
    public static ApiClient getApi() {
        return getInstance();
    }

    /** The same as {@link #execute(Object)}, under the names the screens call it by. */
    public <T> T send(Object req) {
        return execute(req);
    }

    /**
     * These named entry points all forward unchanged to execute, so the request's class alone
     * decides path, method and result type; the method name chosen has no effect.
     */
    public <T> T postRealShow(Object req) {
        return execute(req);
    }

    public <T> T getProgramList(Object req) {
        return execute(req);
    }

    public <T> T queryProgramList(Object req) {
        return execute(req);
    }

    public <T> T fetchProgramList(Object req) {
        return execute(req);
    }

    public <T> T getActiveDescription(Object req) {
        return execute(req);
    }

    public <T> T getActivityParams(Object req) {
        return execute(req);
    }

    public <T> T selfOpenCard(Object req) {
        return execute(req);
    }

    public <T> T fetchScoreCount(Object req) {
        return execute(req);
    }

    /** Runs the request on the calling thread; the result's type is the one the request names. */
    @SuppressWarnings("unchecked")
    public <T> T execute(Object req) {
        Class<?> resultClass = RESULTS.get(req.getClass());
        // Checked before any network work, so an unregistered request fails at once with
        // IllegalArgumentException.
        if (resultClass == null) {
            throw new IllegalArgumentException("no result type for " + req.getClass().getName());
        }
        // HttpUrl.get throws IllegalArgumentException when the base is not a valid http or https
        // URL.
        HttpUrl url = HttpUrl.get(baseUrl()).resolve(pathOf(req.getClass()));
        Request.Builder builder = new Request.Builder();
        try {
            // GET or POST follows from the class name alone, not from anything in RESULTS.
            if (req.getClass().getSimpleName().endsWith("GetReq")) {
                HttpUrl.Builder query = url.newBuilder();
                // getFields lists public fields, inherited ones too. Static fields are skipped,
                // null values are left out, and each remaining value goes in as its String.valueOf
                // text: a field appId holding "a" adds appId=a to the query.
                for (Field field : req.getClass().getFields()) {
                    Object value = Modifier.isStatic(field.getModifiers()) ? null : field.get(req);
                    if (value != null) query.addQueryParameter(field.getName(), String.valueOf(value));
                }
                builder.url(query.build()).get();
            } else {
                // A POST request must have a public field named _requestBody; its object, whether
                // a DTO or a map, becomes the JSON body.
                Object body = req.getClass().getField("_requestBody").get(req);
                builder.url(url).post(RequestBody.create(gson.toJson(body), JSON));
            }
        } catch (ReflectiveOperationException e) {
            // A missing _requestBody or an unreadable field becomes IllegalArgumentException, with
            // the reflection error as its cause.
            throw new IllegalArgumentException(e);
        }
        // try-with-resources closes the response, which returns its connection to the pool even
        // when parsing fails.
        try (Response response = client.newCall(builder.build()).execute()) {
            // Any status outside 2xx becomes an IOException carrying the code and URL, so an error
            // body is never parsed.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            // The body is parsed as a stream straight into the registered result class; malformed
            // JSON surfaces as a Gson runtime exception, which is not wrapped here.
            return (T) gson.fromJson(response.body().charStream(), resultClass);
        } catch (IOException e) {
            // Network errors, timeouts and the status error above all leave as
            // UncheckedIOException, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
