/*
 * Runs the Alipay SDK authorisation on a background thread and pulls the auth code out of the
 * result string. Back on the UI thread it either shows a toast or posts the code to the server.
 * Each getInstance or with call builds a fresh manager holding the given activity.
 */
package com.fenvolin.xiansubway.alipay;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.fenvolin.xiansubway.AsyncTaskRunner;
import com.fenvolin.xiansubway.HttpTaskManager;
import com.fenvolin.xiansubway.model.AuthDto;
import com.fenvolin.xiansubway.request.ApiV1AppAppauthPostReq;
import com.fenvolin.xiansubway.util.ToastUtil;

import java.util.Map;

/**
 * Alipay authorisation: runs the Alipay auth with the server-signed parameters, then sends the
 * auth code to the server as task "appauth"; the starting activity gets the AuthResult.
 */
public class AliAuthManager {
    /**
     * This is the resultStatus value for success; any other status leaves the auth code null.
     */
    private static final String SUCCESS = "9000";
    private final Activity mActivity;

    private AliAuthManager(Activity activity) {
        mActivity = activity;
    }

    public static AliAuthManager getInstance(Activity activity) {
        return new AliAuthManager(activity);
    }

    public static AliAuthManager with(Activity activity) {
        return getInstance(activity);
    }

    /** useWay: what the code is for (1 login/register); mobile: the account it belongs to. */
    public void startAuth(final String authInfo, final int useWay, final String mobile) {
        // authV2 waits for the user's answer, so it runs on a new thread rather than the UI
        // thread.
        new Thread(() -> {
            Map<String, String> result = new AuthTask(mActivity).authV2(authInfo, true);
            // The code is null whenever the status is not 9000 or the result string has no
            // auth_code.
            String authCode = SUCCESS.equals(result.get("resultStatus")) ? authCodeOf(result.get("result")) : null;
            mActivity.runOnUiThread(() -> {
                if (TextUtils.isEmpty(authCode)) {
                    // Shows Alipay's memo when it has one, else a generic "authorisation failed"
                    // text.
                    ToastUtil.show(TextUtils.isEmpty(result.get("memo")) ? "授权失败" : result.get("memo"));
                    return;
                }
                AuthDto dto = new AuthDto();
                dto.authCode = authCode;
                dto.mobile = mobile;
                dto.clientType = 1;
                dto.appId = "YOUR_APP_ID";
                dto.useWay = useWay;
                ApiV1AppAppauthPostReq req = new ApiV1AppAppauthPostReq();
                req._requestBody = dto;
                // The activity is cast to TaskListener only at run time. An activity that does not
                // implement it throws ClassCastException here, on the UI thread.
                HttpTaskManager.getInstance().newTask("appauth")
                        .setListener((AsyncTaskRunner.TaskListener) mActivity).execute(req);
            });
        }).start();
    }

    /** The auth_code of Alipay's result string ("success=true&auth_code=...&result_code=200"). */
    static String authCodeOf(String result) {
        // Empty or null input returns null, which startAuth treats as failure.
        if (TextUtils.isEmpty(result)) return null;
        return Uri.parse("alipay://auth?" + result).getQueryParameter("auth_code");
    }
}
