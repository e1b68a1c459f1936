/*
 * Handles JPush broadcasts by action. Registration and connection events save the registration id
 * into CustomPushUtils and CacheDataUtil; on connection the id is also uploaded when custom push
 * is not supported. Message and notification arrivals are parsed into ParamsInfo and posted on
 * LiveDataBus channels chosen by subwayTag. A tapped notification opens NoticeActivity or the news
 * target when the app is in the foreground; otherwise it starts the app's launcher activity and
 * parks the params in the static mParamsInfo, which getJumpParams reads and clearJumpParams
 * resets.
 */
package com.fenvolin.xiansubway.receiver;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.fenvolin.common.core.LiveDataBus;
import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.xiansubway.entity.ParamsInfo;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.common.utils.CustomPushUtils;
import com.fenvolin.xiansubway.ui.activity.NewsActivity;
import com.fenvolin.xiansubway.ui.activity.NoticeActivity;

import java.util.HashMap;
import java.util.List;

public class MyJReceiver extends BroadcastReceiver {
    private static final String TAG = MyJReceiver.class.getSimpleName();
    /**
     * Static, so it outlives this receiver instance. Only openNotification sets it, and it is left
     * untouched when a login is required but absent, so it may still hold an earlier
     * notification's params.
     */
    private static ParamsInfo mParamsInfo;

    /**
     * getNewsUrl must not be null, or startsWith throws. http urls are opened here through
     * SchemeManager and return null. Only a "jalrodex" url whose host is "xianmetro" gives an
     * intent, for NewsActivity. Every other url gives null.
     */
    public static Intent createJumpIntent(Context context, ParamsInfo paramsInfo) {
        Intent intent = null;
        String newsUrl = paramsInfo.getNewsUrl();
        if (newsUrl.startsWith("http")) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("web_view_title", paramsInfo.getTitle());
            SchemeManager.startCommonJump(paramsInfo.getNewsUrl(), false, false, new HashMap<>(), "");
        } else if (newsUrl.startsWith("jalrodex") && "xianmetro".equals(Uri.parse(newsUrl).getHost())) {
            intent = new Intent(context, NewsActivity.class);
        }
        // A non-Activity context, such as the one a receiver gets, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK.
        if (intent != null && !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static ParamsInfo getJumpParams() {
        return mParamsInfo;
    }

    /**
     * Returns true only for a process named exactly like the package whose importance is 100, the
     * foreground level. A null process list counts as background.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService("activity");
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.processName.equals(packageName) && runningAppProcessInfo.importance == 100) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras();
        // The JSON extra is parsed for every action so that paramsInfo is ready for each branch
        // below; only the received and opened branches use it.
        ParamsInfo paramsInfo = JSON.parseObject(extras != null ? extras.getString("cn.jpush.android.EXTRA") : null, ParamsInfo.class);
        String actionLog = "JPush Receiver action = " + action;
        if ("cn.jpush.android.intent.REGISTRATION".equals(action)) {
            String registrationId = extras != null ? extras.getString("cn.jpush.android.REGISTRATION_ID") : null;
            String regIdLog = "JPush regId = " + (registrationId != null ? registrationId : "");
            // A null or empty id is ignored, so a stored token is never replaced with a blank one.
            if (!TextUtils.isEmpty(registrationId)) {
                CustomPushUtils.setSPUserCenterJPushToken(registrationId);
                CacheDataUtil cacheDataUtil = CacheDataUtil.INSTANCE;
                cacheDataUtil.setPushToken(registrationId);
            }
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(action) || "cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(action)) {
            // Nothing is posted when the payload did not parse or has no subwayTag. Tags other
            // than 1, 3, 4, 5 and 6 fall through to default and are dropped.
            if (paramsInfo != null && !TextUtils.isEmpty(paramsInfo.getSubwayTag())) {
                String subwayTag = paramsInfo.getSubwayTag();
                // Tag "4" is an in-station message; the other known tags are notices.
                switch (subwayTag) {
                    case "1":
                    case "3":
                    case "5":
                    case "6":
                        LiveDataBus.Companion companion = LiveDataBus.Companion;
                        // postValue hands the value to the main thread, so it can be called from
                        // the receiver. If several values arrive before dispatch, observers see
                        // only the latest.
                        companion.getInstance().with("action_notice", ParamsInfo.class).postValue(paramsInfo);
                        break;
                    case "4":
                        LiveDataBus.Companion companion2 = LiveDataBus.Companion;
                        companion2.getInstance().with("action_in_station", ParamsInfo.class).postValue(paramsInfo);
                        break;
                    default:
                        break;
                }
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            openNotification(paramsInfo, context);
        } else if ("cn.jpush.android.intent.CONNECTION".equals(action)) {
            String registrationID = JPushInterface.getRegistrationID(context);
            String tokenLog = "JPushToken = " + registrationID;
            // When the SDK has no id yet, the cached one is used so that the upload below can
            // still run.
            if (TextUtils.isEmpty(registrationID)) {
                registrationID = CustomPushUtils.getSPUserCenterJPushToken();
            } else {
                CustomPushUtils.setSPUserCenterJPushToken(registrationID);
                CacheDataUtil cacheDataUtil2 = CacheDataUtil.INSTANCE;
                cacheDataUtil2.setPushToken(registrationID);
            }
            // The upload runs only when custom push is unsupported and an id was found, either
            // from the SDK or from the cache.
            if (!CustomPushUtils.isSupportedCustomPush() && !TextUtils.isEmpty(registrationID)) {
                CustomPushUtils.uploadTokenNoLogin(null, null, registrationID);
            }
        }
    }

    public void openNotification(ParamsInfo paramsInfo, Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (paramsInfo != null) {
            // Switching on a null String throws NullPointerException, so a missing tag becomes
            // "-1", which reaches default and does nothing.
            if (paramsInfo.getSubwayTag() == null) {
                paramsInfo.setSubwayTag("-1");
            }
            String subwayTag = paramsInfo.getSubwayTag();
            switch (subwayTag) {
                case "1":
                case "3":
                case "5":
                case "6":
                case "7":
                case "8":
                    if (isAppOnForeground(context)) {
                        // Tag 5 delegates to createJumpIntent, and a null result from it means no
                        // activity is started here.
                        if (paramsInfo.getSubwayTag().equals("5")) {
                            Intent jumpIntent = createJumpIntent(context, paramsInfo);
                            if (jumpIntent != null) {
                                // setFlags replaces any existing flags with NEW_TASK alone, which
                                // is required because the receiver context is not an Activity.
                                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(jumpIntent);
                            }
                            return;
                        }
                        Intent intent = new Intent(context, NoticeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                    // Keep the params for the launched app unless they need a login that is missing.
                    if (paramsInfo.getNeedLogin() != 0) {
                        if (UserInfoManager.INSTANCE.isLogin()) {
                            mParamsInfo = paramsInfo;
                        }
                    } else {
                        mParamsInfo = paramsInfo;
                    }
                    // Example: with tag 7, needLogin 1 and the user logged out, mParamsInfo keeps
                    // its old value, yet the launcher activity still starts. The launch intent is
                    // null if the package has no launcher activity, and then nothing starts.
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.fenvolin.xiansubway");
                    if (launchIntentForPackage != null) {
                        context.startActivity(launchIntentForPackage);
                        return;
                    }
                    return;
                case "4":
                    // Tag 4 only brings the app up from the background; in the foreground the tap
                    // has no further effect here.
                    if (!isAppOnForeground(context)) {
                        Intent launchIntentForPackage2 = packageManager.getLaunchIntentForPackage("com.fenvolin.xiansubway");
                        if (launchIntentForPackage2 != null) {
                            context.startActivity(launchIntentForPackage2);
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * After this, getJumpParams returns null until the next background tap stores new params.
     */
    public static void clearJumpParams() {
        mParamsInfo = null;
    }
}
