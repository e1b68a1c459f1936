/*
 * Stores each push channel's token under its own preferences key and sends binding requests on a
 * single background worker. uploadToken fills the request from the signed-in session. Whether a
 * channel is given decides which argument is the push token and which is the device id. A
 * successful reply sets the shared uploaded flag. clear resets that flag before binding again, so
 * isTokenUploaded reports on the account now signed in.
 */
package com.fenvolin.xiansubway.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.BindUserTokenReqDto;
import com.fenvolin.xiansubway.model.UserTokenRspDto;
import com.fenvolin.xiansubway.request.ApiV2AppUserBindusertokenPostReq;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Push tokens of the device (JPush and the vendors' channels) and their binding to the account.
 */
public final class AppDataHelper {

    /**
     * One worker runs the uploads one at a time, in the order they were queued; nothing here shuts
     * it down.
     */
    private static final ExecutorService UPLOADS = Executors.newSingleThreadExecutor();

    private AppDataHelper() {
    }

    public static void saveHwToken(String token) {
        PrefsManager.getInstance().putString("push_token_hw", token);
    }

    public static void saveMeizuToken(String token) {
        PrefsManager.getInstance().putString("push_token_meizu", token);
    }

    public static void saveXiaomiToken(String token) {
        PrefsManager.getInstance().putString("push_token_xiaomi", token);
    }

    public static void saveJPushToken(String token) {
        PrefsManager.getInstance().putString("user_push_token", token);
    }

    public static String getJPushToken() {
        return PrefsManager.getInstance().getString("user_push_token", "");
    }

    /**
     * Returns "" rather than null when the system gives no ANDROID_ID, so the value can go
     * straight into a request.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static boolean isTokenUploaded() {
        return PrefsManager.getInstance().getBoolean("push_token_uploaded", false);
    }

    /**
     * Binds the tokens to the signed-in account in the background: the JPush token, and the
     * vendor channel's token (pushChannel "3" Xiaomi, "4" Huawei, "7" Meizu) where one is given.
     * Nothing is sent while no one is signed in.
     */
    public static void uploadToken(String pushChannel, String thirdPushToken, String deviceOrPushToken) {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        BindUserTokenReqDto dto = new BindUserTokenReqDto();
        dto.appId = "YOUR_APP_ID";
        dto.clientType = "1";
        dto.loginAccountId = UserSession.getUserId();
        dto.loginName = UserSession.getLoginName();
        dto.loginToken = UserSession.getLoginToken();
        dto.PushChannel = pushChannel;
        dto.thirdPushToken = thirdPushToken;
        // With no channel, the third argument is the push token and the device id is read here.
        // With a channel, the third argument is the device id and the push token comes from
        // storage. For example, clear() passes (null, null, stored JPush token).
        if (pushChannel == null) {
            dto.pushToken = deviceOrPushToken;
            dto.deviceId = getDeviceId();
        } else {
            dto.pushToken = getJPushToken();
            dto.deviceId = deviceOrPushToken;
        }
        ApiV2AppUserBindusertokenPostReq req = new ApiV2AppUserBindusertokenPostReq();
        req._requestBody = dto;
        UPLOADS.execute(() -> {
            UserTokenRspDto result = ApiClient.getInstance().execute(req);
            // The flag is set only after a successful reply for a request with a non-empty push
            // token; a null or failed result leaves it unchanged.
            if (result != null && result.msg != null && result.msg.isSuccess() && !TextUtils.isEmpty(dto.pushToken)) {
                PrefsManager.getInstance().putBoolean("push_token_uploaded", true);
            }
        });
    }

    /**
     * After a sign-in: the tokens were bound to the account before, so the mark is cleared and the
     * JPush token is bound to the account now signed in.
     */
    public static void clear() {
        PrefsManager.getInstance().putBoolean("push_token_uploaded", false);
        uploadToken(null, null, getJPushToken());
    }
}
