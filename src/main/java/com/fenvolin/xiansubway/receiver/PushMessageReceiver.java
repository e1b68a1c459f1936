/*
 * Receives JPush SDK callbacks. The message, notification-arrived and notification-opened
 * callbacks only defer to the superclass. A multi-action button click reads messageType from the
 * notification's JSON extra and starts the app's launcher activity when the app is not in the
 * foreground.
 */
package com.fenvolin.xiansubway.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.fenvolin.common.manager.UserInfoManager;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends JPushMessageReceiver {
    /**
     * Same test as in MyJReceiver: a process named like the package at importance 100 means
     * foreground, and a null process list means background.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService("activity");
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
            if (info.processName.equals(packageName) && info.importance == 100) {
                return true;
            }
        }
        return false;
    }

    private void joinDZGJWebActivity(Context context) {
        UserInfoManager.INSTANCE.isLogin();
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        super.onMultiActionClicked(context, intent);
        Bundle extras = intent.getExtras();
        String extra = extras != null ? extras.getString("cn.jpush.android.EXTRA") : null;
        String messageType;
        try {
            // A missing extra is parsed as "{}". getString then finds no messageType and throws
            // JSONException, which the catch turns into a null messageType.
            JSONObject extraJson = new JSONObject(extra != null ? extra : "{}");
            messageType = extraJson.getString("messageType");
        } catch (JSONException e) {
            e.printStackTrace();
            messageType = null;
        }
        // In the foreground nothing is started. In the background the launcher activity is
        // started, and a null launch intent starts nothing.
        if (isAppOnForeground(context)) {
            if (messageType != null) {
                Objects.equals(messageType, "1001");
            }
        } else {
            // Looks up the launcher by the fixed package name rather than the context's own
            // package, so that package must have a launcher activity.
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.fenvolin.xiansubway");
            if (launchIntentForPackage != null) {
                context.startActivity(launchIntentForPackage);
            }
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
    }
}
