/*
 * Handles JPush broadcasts by action. A registration id is cached, a connection change refreshes
 * the token and uploads it once, and received messages or notifications with certain tags are
 * reposted on EventBus. An opened notification either opens its target right away while the app is
 * in the foreground, or launches the app and keeps the params in a static field. Those params stay
 * there until clearJumpParams() runs and are read through getJumpParams().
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
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.NewsCardActivity;
import com.fenvolin.xiansubway.activity.NotificationsActivity;
import com.fenvolin.xiansubway.activity.XianWebActivity;
import com.fenvolin.xiansubway.entity.ParamsInfo;
import com.fenvolin.xiansubway.event.EventMessage;
import com.fenvolin.xiansubway.util.AppDataHelper;
import com.fenvolin.xiansubway.util.PrefsManager;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyJPReceiver extends BroadcastReceiver {
    private static final String TAG = MyJPReceiver.class.getSimpleName();
    // Params of an opened notification, picked up after the app has been launched
    private static ParamsInfo mParamsInfo;

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        // The extra JSON is parsed for every action, before the action is checked; every branch
        // that uses paramsInfo checks it for null first.
        String extra = bundle != null ? bundle.getString(JPushInterface.EXTRA_EXTRA) : null;
        ParamsInfo paramsInfo = JSON.parseObject(extra, ParamsInfo.class);
        Log.d(TAG, "JPush Receiver action = " + action);

        if (action != null) {
            switch (action) {
                case JPushInterface.ACTION_REGISTRATION_ID:
                    String regId = null;
                    if (bundle != null) {
                        regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                    }
                    Log.d(TAG, "JPush regId = " + (regId != null ? regId : ""));
                    // Only a non-empty id overwrites the cached token.
                    if (!TextUtils.isEmpty(regId)) {
                        AppDataHelper.saveJPushToken(regId);
                    }
                    break;
                case JPushInterface.ACTION_CONNECTION_CHANGE:
                    // The live id from the SDK wins; an empty one falls back to the cached token,
                    // and a non-empty one refreshes the cache.
                    String pushToken = JPushInterface.getRegistrationID(context);
                    Log.d(TAG, "JPushToken = " + pushToken);
                    if (TextUtils.isEmpty(pushToken)) {
                        // 使用缓存的 Token
                        pushToken = AppDataHelper.getJPushToken();
                    } else {
                        AppDataHelper.saveJPushToken(pushToken);
                    }
                    // Uploads only while isTokenUploaded() reports false, so repeated connection
                    // changes do not resend. Here the first two arguments are null and the token
                    // goes third, unlike the vendor receivers, which pass a code, the token and
                    // the device id.
                    if (!AppDataHelper.isTokenUploaded() && !TextUtils.isEmpty(pushToken)) {
                        // 上传 Token
                        AppDataHelper.uploadToken(null, null, pushToken);
                    }
                    break;
                case JPushInterface.ACTION_MESSAGE_RECEIVED:
                case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                    // Message and notification arrivals share one tag switch; a missing tag or one
                    // that matches no case posts nothing.
                    if (paramsInfo != null && !TextUtils.isEmpty(paramsInfo.getSubwayTag())) {
                        switch (paramsInfo.getSubwayTag()) {
                            case "6":
                            case "1":
                            case "3":
                            case "5":
                                EventBus.getDefault().post(new EventMessage("action_notice", paramsInfo));
                                break;
                            case "4":
                                EventBus.getDefault().post(new EventMessage("action_in_station", paramsInfo));
                                break;

                        }
                    }
                    break;
                case JPushInterface.ACTION_NOTIFICATION_OPENED:
                    openNotification(paramsInfo, context);
                    break;
            }
        } else {
            Log.e(TAG, "action == null");
        }
    }

    public void openNotification(ParamsInfo params, Context context) {
        PackageManager pkgMgr = context.getPackageManager();
        if (params != null) {
            // A null tag would make the string switch throw, so it becomes "-1", which matches no
            // case and opens nothing.
            if (params.getSubwayTag() == null) {
                params.setSubwayTag("-1");
            }
            switch (params.getSubwayTag()) {
                case "6":
                case "1":
                case "3":
                case "5":
                case "7":
                case "8":
                    // In the foreground, tag "5" opens the target built from its news URL, and the
                    // other listed tags record the open time and show the notification list.
                    if (isAppOnForeground(context)) {
                        if (params.getSubwayTag().equals("5")) {
                            Intent jumpIntent = createJumpIntent(context, params);
                            if (jumpIntent != null) {
                                context.startActivity(jumpIntent);
                            }
                        } else {
                            PrefsManager.getInstance().putLong("homeNoticeDate", System.currentTimeMillis());
                            // 直接打开
                            Intent notificationsIntent = new Intent(context, NotificationsActivity.class);
                            // A receiver's context is not an Activity, and starting an activity
                            // from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                            notificationsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(notificationsIntent);
                        }
                    } else {
                        // Params are stored only when needLogin is 0 or a session exists.
                        // Otherwise the app still launches, and any earlier stored value is left
                        // as it was.
                        if (params.getNeedLogin() == 0 || UserSession.isLoggedIn()) {
                            mParamsInfo = params;
                        }
                        Intent pkgName = pkgMgr.getLaunchIntentForPackage("com.fenvolin.xiansubway");
                        if (pkgName != null) {
                            context.startActivity(pkgName);
                        }
                    }

                    break;
                case "4":
                    // Tag "4" only brings the app up from the background; while in the foreground,
                    // opening it does nothing here.
                    if (!isAppOnForeground(context)) {
                        Intent intent = pkgMgr.getLaunchIntentForPackage("com.fenvolin.xiansubway");
                        if (intent != null) {
                            context.startActivity(intent);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Matches only a process named exactly after the package with IMPORTANCE_FOREGROUND. A null
     * process list counts as not foreground, and a process with a suffixed name does not match.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null unless the URL starts with "http", or starts with "jalrodex" and has host
     * "xianmetro". getNewsUrl() must not be null.
     */
    public static Intent createJumpIntent(Context context, ParamsInfo params) {
        Intent intent = null;
        String subscribeUrl = params.getNewsUrl();
        // startsWith("http") also matches https URLs; both open in XianWebActivity with the title,
        // the URL and a from marker.
        if (subscribeUrl.startsWith("http")) {
            intent = new Intent(context, XianWebActivity.class);
            intent.putExtra("title", params.getTitle());
            intent.putExtra("url", params.getNewsUrl());
            intent.putExtra("from", "value_start_from_push");
        } else if (subscribeUrl.startsWith("jalrodex")) {
            Uri uri = Uri.parse(subscribeUrl);
            String host = uri.getHost();
            if ("xianmetro".equals(host)) {
                String param = uri.getQueryParameter("displayposition");
                intent = new Intent(context, NewsCardActivity.class);
                intent.putExtra("display_position", param);
            }
        }

        if (intent != null) {
            // The receiver passes its own context, so its intent gets NEW_TASK; an Activity caller
            // starts the intent in its existing task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return intent;
    }

    /**
     * Returns the params kept from a background launch, or null. Reading does not clear them, so
     * they stay set until clearJumpParams() runs.
     */
    public static ParamsInfo getJumpParams() {
        return mParamsInfo;
    }

    public static void clearJumpParams() {
        mParamsInfo = null;
    }

}
