/*
 * Dispatches a named call for one Activity. The two trip names open NewStationChooseActivity with
 * extras instead of calling the server; every other name is posted with the given params. Every
 * path calls onStart first. Failure paths call onFinish, and the success reply is handed to
 * GzCallBack.deliver.
 */
package com.melrerex.gzmetrolite;

import android.app.Activity;
import android.content.Intent;

import com.melrerex.gzmetrolite.contract.APIConfig;
import com.melrerex.gzmetrolite.contract.GzApi;
import com.melrerex.gzmetrolite.http.ApiResponse;
import com.melrerex.gzmetrolite.http.GzCallBack;
import com.melrerex.gzmetrolite.http.HttpCallback;
import com.melrerex.gzmetrolite.http.HttpManager;
import com.melrerex.gzmetrolite.module.station.NewStationChooseActivity;
import com.melrerex.gzmetrolite.utils.CacheUtils;
import com.melrerex.gzmetrolite.utils.MiscUtils;

import java.util.Map;

/**
 * Runs the SDK's calls for a screen: server calls post to {@link APIConfig#getBaseUrl()} + the
 * {@link GzApi} path; MAKEUP_TRIP and FINISH_TRIP open the station chooser for a result (1002 after
 * a make-up, 1001 after a self-service exit).
 */
public class GzPresenter {
    /**
     * Both chooser launches use this one request code, so onActivityResult must tell make-up from
     * exit by the result code.
     */
    public static final int REQUEST_STATION_CHOOSE = 1000;

    private final Activity activity;

    private GzPresenter(Activity activity) {
        this.activity = activity;
    }

    public static GzPresenter with(Activity activity) {
        return new GzPresenter(activity);
    }

    public void call(String api, Map<String, Object> params, GzCallBack callBack) {
        // A null callback is replaced by a plain GzCallBack, so the steps below need no null
        // checks.
        final GzCallBack callback = callBack != null ? callBack : new GzCallBack();
        callback.onStart();
        if (GzApi.MAKEUP_TRIP.equals(api)) {
            // When the make-up URL is missing, stationChooser has already reported the failure and
            // finished, so this method only returns.
            Intent intent = stationChooser(APIConfig.SDK_API_MAKEUP_TRIP, callback);
            if (intent != null) {
                intent.putExtra("forSuprecord", true);
                // Each value is copied with String.valueOf, so a missing key arrives as the text
                // "null" rather than being left out. params must not be null on this path.
                intent.putExtra("orderType", String.valueOf(params.get("orderType")));
                intent.putExtra("trade_no", String.valueOf(params.get("trade_no")));
                intent.putExtra("waterNo", String.valueOf(params.get("waterNo")));
                intent.putExtra("colorStr", String.valueOf(params.get("colorStr")));
                activity.startActivityForResult(intent, REQUEST_STATION_CHOOSE);
                // onFinish comes right after the launch, so it signals that the chooser opened,
                // not the chooser's outcome, which returns through onActivityResult.
                callback.onFinish();
            }
            return;
        }
        if (GzApi.FINISH_TRIP.equals(api)) {
            Intent intent = stationChooser(APIConfig.SDK_API_FINISH_TRIP, callback);
            if (intent != null) {
                // A self-service exit completes the entry of the trip under way.
                intent.putExtra("forNpsTemp", true);
                // These values are fixed rather than taken from the caller, so params is not read
                // on this path and may be null.
                intent.putExtra("orderType", "01");
                intent.putExtra("colorStr", "#ffffff");
                activity.startActivityForResult(intent, REQUEST_STATION_CHOOSE);
                callback.onFinish();
            }
            return;
        }
        // Any other name is treated as a path under the base URL.
        HttpManager.postMap(activity, APIConfig.getBaseUrl() + api, params, new HttpCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                callback.deliver(response);
            }

            @Override
            public void onError(int status, String message) {
                // Network failures pass the status and message through, then finish.
                callback.onFail(status, message);
                callback.onFinish();
            }
        });
    }

    /** The chooser, or null (and onFail) when GZQRLib.init has not handed out the trip URL. */
    private Intent stationChooser(String urlKey, GzCallBack callback) {
        // Only checks that the URL is present; the Intent built below carries no URL.
        if (MiscUtils.isEmpty(CacheUtils.with(activity).get(urlKey))) {
            callback.onFail(20001, "服务器异常,请稍后重试.");
            callback.onFinish();
            return null;
        }
        return new Intent(activity, NewStationChooseActivity.class);
    }
}
