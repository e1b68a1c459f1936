/*
 * Holds library-wide state. The partner and app ids live in static fields; the server-issued app
 * user id and trip URLs go into CacheUtils, where GZQRCode and GzPresenter read them later. init
 * must succeed before those readers get a user id or trip URLs, and its outcome arrives only
 * through the callback.
 */
package com.melrerex.gzmetrolite;

import android.content.Context;

import com.melrerex.gzmetrolite.bean.GZQRLibResult;
import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.http.ApiResponse;
import com.melrerex.gzmetrolite.http.HttpCallback;
import com.melrerex.gzmetrolite.http.HttpManager;
import com.melrerex.gzmetrolite.utils.CacheUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry of the Guangzhou ride-code library: {@link #init} registers the partner user with the
 * server (user/init), keeps the app user id and caches the trip URLs the server hands out.
 */
public class GZQRLib {
    /**
     * Same value as APIResult.SUCCESS, so both result types use one success code.
     */
    public static final int SUCCESS = 10000;

    public interface InitCallback {
        void onResult(GZQRLibResult result);
    }

    /**
     * These are set at the start of init, before the server answers, so the getters return the
     * latest ids even when init failed. They are empty until the first init call.
     */
    private static String appid = "";
    private static String partnerid = "";

    public static void init(Context context, String partnerid, String appId, String appsecret, String mobile,
                            String partnerUserid, Object extra, int env, InitCallback callback) {
        GZQRLib.partnerid = partnerid;
        GZQRLib.appid = appId;
        // The request and its callback use the application context, so the passed-in screen is not
        // held while waiting for the reply.
        Context app = context.getApplicationContext();
        Map<String, Object> params = new HashMap<>();
        params.put("partnerid", partnerid);
        params.put("appid", appId);
        params.put("appsecret", appsecret);
        params.put("mobile", mobile);
        params.put("partnerUserid", partnerUserid);
        params.put("env", env);
        HttpManager.postMap(app, APIConfig.getBaseUrl() + "user/init", params, new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                // A non-OK reply reports -1 with the server's message and an empty user id, and
                // nothing is cached.
                if (!"OK".equals(response.getCode())) {
                    deliver(callback, new GZQRLibResult(-1, response.getMsg(), ""));
                    return;
                }
                try {
                    JSONObject data = new JSONObject(response.getData());
                    // appUserId is the only required field: getString throws when it is missing,
                    // and the catch turns that into the data-error result. The two trip URLs
                    // default to empty through optString.
                    String userId = data.getString("appUserId");
                    CacheUtils cache = CacheUtils.with(app);
                    // Stored under the key getAppUserId reads, which is where GZQRCode takes its
                    // request parameter from.
                    cache.put("key_app_user_id", userId);
                    // If this URL is empty, GzPresenter's station chooser later fails with 20001.
                    // The finish-trip URL cached below is also where GZQRCode uploads offline
                    // exits.
                    cache.put(APIConfig.SDK_API_MAKEUP_TRIP, data.optString("makeupTripUrl"));
                    cache.put(APIConfig.SDK_API_FINISH_TRIP, data.optString("finishTripUrl"));
                    deliver(callback, new GZQRLibResult(SUCCESS, "成功", userId));
                } catch (Exception e) {
                    deliver(callback, new GZQRLibResult(-1, "初始化数据异常", ""));
                }
            }

            @Override
            public void onError(int status, String msg) {
                deliver(callback, new GZQRLibResult(-1, msg, ""));
            }
        });
    }

    private static void deliver(InitCallback callback, GZQRLibResult result) {
        // A null callback is allowed, in which case the result is dropped.
        if (callback != null) callback.onResult(result);
    }

    public static String getAppUserId(Context context) {
        return CacheUtils.with(context).get("key_app_user_id");
    }

    public static String getAppid() {
        return appid;
    }

    public static String getPartnerid() {
        return partnerid;
    }
}
