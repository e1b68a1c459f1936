/*
 * Keeps push-registration tokens in SpUtil-backed preferences and reports them to the backend
 * through ICommonApi. Token setters and getters read and write fixed preference keys.
 * getPushChannel and getThirdPushToken pick a channel code and a vendor token from the ROM name
 * that RomUtil returns. Every upload goes through uploadToken, which sends bindUserToken and, on
 * any response, follows with bindUser carrying the best JPush token available. Not-logged-in
 * uploads are gated by a stored device-bound flag, and every request is fire-and-forget, with
 * errors swallowed and nothing returned to the caller.
 */
package com.fenvolin.common.utils;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import cn.jpush.android.api.JPushInterface;

import com.fenvolin.common.api.ICommonApi;
import com.fenvolin.common.base.BaseApp;
import com.fenvolin.common.base.BaseRequestParam;
import com.fenvolin.common.network.ApiClient;
import com.fenvolin.common.network.ApiResponse;
import com.fenvolin.common.network.NetworkScheduler;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

public class CustomPushUtils {

    /**
     * These keys are the only names under which this class stores state, so renaming one makes
     * values saved under the old name unreadable.
     */
    private static final String SP_KEY_SUPPORT_CUSTOM_PUSH = "sp_key_support_custom_push";
    private static final String SP_KEY_THIRD_HUAWEI_PUSH_TOKEN = "sp_key_third_huawei_push_token";
    private static final String SP_KEY_THIRD_MI_PUSH_TOKEN = "sp_key_third_mi_push_token";
    private static final String SP_KEY_THIRD_MEIZU_PUSH_TOKEN = "sp_key_third_meizu_push_token";

    private static final String SP_KEY_USERCENTER_JPUSH_TOKEN = "sp_key_usercenter_jpush_token";
    /**
     * Set only by a successful not-logged-in upload and never cleared in this class, so once true
     * it suppresses uploadTokenNoLogin for this install.
     */
    private static final String SP_KEY_PUSH_TOKEN_BINDED_TO_DEVICE = "sp_key_push_token_binded_to_device";

    private static final String TAG = "CustomPushUtils";

    /**
     * Channel codes sent as pushChannel. getPushChannel returns one of the ROM-specific codes or
     * an empty string, and no method in this class chooses the JIGUANG or MPAAS codes.
     */
    public static final String PUSH_CHANNEL_JIGUANG = "1";
    public static final String PUSH_CHANNEL_MPAAS = "2";
    public static final String PUSH_CHANNEL_XIAOMI = "3";
    public static final String PUSH_CHANNEL_HUAWEI = "4";
    public static final String PUSH_CHANNEL_VIVO = "5";
    public static final String PUSH_CHANNEL_OPPO = "6";
    public static final String PUSH_CHANNEL_MEIZU = "7";

    /**
     * Sends the user binding with one push token, chosen in this order: the stored user-center
     * JPush token, then the live JPush registration ID, then CacheDataUtil's cached token, else an
     * empty string. For example, with no stored token but a registration ID present, the
     * registration ID is sent.
     */
    public static void bindUser(){
        Map<String, Object> map = new ArrayMap<>();
        String pushToken;
        if (!getSPUserCenterJPushToken().isEmpty()){
            pushToken = getSPUserCenterJPushToken();
        }else if (!JPushInterface.getRegistrationID(BaseApp.Companion.getAppContext()).isEmpty()){
            pushToken = JPushInterface.getRegistrationID(BaseApp.Companion.getAppContext());
        }else if (!CacheDataUtil.INSTANCE.getPushToken().isEmpty()){
            pushToken = CacheDataUtil.INSTANCE.getPushToken();
        }else {
            pushToken = "";
        }
        map.put("pushToken", pushToken);
        Map<String, Object> requestBody = new BaseRequestParam().addCommonParamWithMap(map);
        ApiClient.Companion.getInstance()
                .createRetrofit(ICommonApi.class)
                .bindUser(requestBody)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new DisposableObserver<ApiResponse<Boolean>>() {

                    // The observer is empty, so a false result or a network error is neither
                    // retried nor reported.
                    @Override
                    public void onNext(@NonNull ApiResponse<Boolean> booleanApiResponse) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static String getHwPushToken() {
        return SpUtil.INSTANCE.getString(SP_KEY_THIRD_HUAWEI_PUSH_TOKEN, "");
    }

    /**
     * Prefers the live JPush registration ID and falls back to the stored user-center token, which
     * is the reverse of the order bindUser uses.
     */
    public static String getJPushToken() {
        String token = JPushInterface.getRegistrationID(BaseApp.Companion.getBaseApp());
        if (TextUtils.isEmpty(token)) {
            token = getSPUserCenterJPushToken();
        }
        return token;
    }

    public static String getMzPushToken() {
        return SpUtil.INSTANCE.getString(SP_KEY_THIRD_MEIZU_PUSH_TOKEN, "");
    }

    /**
     * Maps the ROM name to a channel code. For example, MIUI yields PUSH_CHANNEL_XIAOMI, and an
     * unrecognised name yields an empty string.
     */
    public static String getPushChannel() {
        String name = RomUtil.getName();
        String channel;
        if ("EMUI".equals(name)) {
            channel = PUSH_CHANNEL_HUAWEI;
        } else if ("FLYME".equals(name)) {
            channel = PUSH_CHANNEL_MEIZU;
        } else if ("MIUI".equals(name)) {
            channel = PUSH_CHANNEL_XIAOMI;
        } else if ("VIVO".equals(name)) {
            channel = PUSH_CHANNEL_VIVO;
        } else if ("OPPO".equals(name)) {
            channel = PUSH_CHANNEL_OPPO;
        } else {
            channel = "";
        }
        return channel;
    }

    public static String getSPUserCenterJPushToken() {
        return SpUtil.INSTANCE.getString(SP_KEY_USERCENTER_JPUSH_TOKEN, "");
    }

    /**
     * Only EMUI, FLYME and MIUI have stored vendor tokens, so VIVO and OPPO devices get a channel
     * code from getPushChannel but an empty token here.
     */
    public static String getThirdPushToken() {
        String name = RomUtil.getName();
        String token;
        if ("EMUI".equals(name)) {
            token = getHwPushToken();
        } else if ("FLYME".equals(name)) {
            token = getMzPushToken();
        } else if ("MIUI".equals(name)) {
            token = getXmPushToken();
        } else {
            token = "";
        }
        return token;
    }

    public static String getXmPushToken() {
        return SpUtil.INSTANCE.getString(SP_KEY_THIRD_MI_PUSH_TOKEN, "");
    }

    /**
     * Defaults to false until setSupportedCustomPush stores a value.
     */
    public static boolean isSupportedCustomPush() {
        return SpUtil.INSTANCE.getBoolean(SP_KEY_SUPPORT_CUSTOM_PUSH, false);
    }

    /**
     * Reads the flag that uploadTokenNoLogin checks, which is false when never written.
     */
    private static boolean asPushTokenBindedToDevice() {
        return SpUtil.INSTANCE.getBoolean(SP_KEY_PUSH_TOKEN_BINDED_TO_DEVICE, false);
    }

    public static void setHwPushToken(String token) {
        SpUtil.INSTANCE.put(SP_KEY_THIRD_HUAWEI_PUSH_TOKEN, token);
    }

    public static void setMzPushToken(String token) {
        SpUtil.INSTANCE.put(SP_KEY_THIRD_MEIZU_PUSH_TOKEN, token);
    }

    private static void setPushTokenBindedToDevice(boolean z) {
        SpUtil.INSTANCE.put(SP_KEY_PUSH_TOKEN_BINDED_TO_DEVICE, z);
    }

    public static void setSPUserCenterJPushToken(String token) {
        SpUtil.INSTANCE.put(SP_KEY_USERCENTER_JPUSH_TOKEN, token);
    }

    public static void setSupportedCustomPush(boolean z) {
        SpUtil.INSTANCE.put(SP_KEY_SUPPORT_CUSTOM_PUSH, z);
    }

    public static void setXmPushToken(String token) {
        SpUtil.INSTANCE.put(SP_KEY_THIRD_MI_PUSH_TOKEN, token);
    }

    /**
     * Sends an unbind request whose map is empty before the common fields are added, and the
     * outcome is ignored.
     */
    public static void unbindUserToken(){
        Map<String, Object> map = new ArrayMap<>();
        Map<String, Object> requestBody = new BaseRequestParam().addCommonParamWithMap(map);
        ApiClient.Companion.getInstance()
                .createRetrofit(ICommonApi.class)
                .unbindUserToken(requestBody)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new DisposableObserver<ApiResponse<Boolean>>() {

                    @Override
                    public void onNext(@NonNull ApiResponse<Boolean> booleanApiResponse) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Resumes JPush before reading tokens, then uploads the channel, vendor token and JPush token
     * without consulting the device-bound flag. Any exception, for example from the BaseApp cast
     * or the resume call, is printed and swallowed.
     */
    public static void uploadPushTokenAfterLogin() {
        try {
            JPushInterface.resumePush(((BaseApp)BaseApp.Companion.getBaseApp()).getApplicationContext());

            uploadTokenWithLogin(getPushChannel(), getThirdPushToken(), getJPushToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single upload path for both login states. isForNotLogin only decides whether a response
     * marks the device as bound.
     */
    private static void uploadToken(String pushChannel, String thirdPushToken, String pushToken, boolean isForNotLogin) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("pushToken", pushToken);
        map.put("thirdPushToken", thirdPushToken);
        map.put("pushChannel", pushChannel);
        Map<String, Object> requestBody = new BaseRequestParam().addCommonParamWithMap(map);
        ApiClient.Companion.getInstance()
                .createRetrofit(ICommonApi.class)
                .bindUserToken(requestBody)
                .compose(NetworkScheduler.INSTANCE.compose())
                .subscribe(new DisposableObserver<ApiResponse<Boolean>>() {
                    // Any emitted response counts as success: the body's Boolean is not inspected
                    // before bindUser runs and the flag is set.
                    @Override
                    public void onNext(@NonNull ApiResponse<Boolean> booleanApiResponse) {
                        bindUser();
                        if (isForNotLogin) {
                            setPushTokenBindedToDevice(true);
                        }
                    }

                    // On failure the flag stays unset, so the next uploadTokenNoLogin call tries
                    // again.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Skips the request once an earlier not-logged-in upload has received a response. Two calls
     * made before the first response arrives both send.
     */
    public static void uploadTokenNoLogin(String pushChannel, String thirdPushToken, String pushToken) {
        if (!asPushTokenBindedToDevice()) {
            uploadToken(pushChannel, thirdPushToken, pushToken, true);
        }
    }

    /**
     * Always uploads, whatever the device-bound flag holds, and never sets that flag.
     */
    public static void uploadTokenWithLogin(String pushChannel, String thirdPushToken, String pushToken) {
        uploadToken(pushChannel, thirdPushToken, pushToken, false);
    }
}
