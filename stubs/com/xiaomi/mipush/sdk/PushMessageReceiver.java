// Stand-in for Xiaomi push's receiver base (the vendor SDK is not served): turns the broadcasts
// given to it into its callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_COMMAND = "com.xiaomi.mipush.RECEIVE_MESSAGE.COMMAND";
    public static final String ACTION_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_CLICKED = "com.xiaomi.mipush.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_COMMAND.equals(action)) {
            ArrayList<String> args = intent.getStringArrayListExtra("arguments");
            MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra("command"), args,
                    intent.getLongExtra("resultCode", -1));
            onCommandResult(context, message);
            // Every command result also reaches onReceiveRegisterResult here, while the Xiaomi SDK
            // calls it only for the register command.
            onReceiveRegisterResult(context, message);
        } else if (ACTION_MESSAGE.equals(action)) {
            onReceivePassThroughMessage(context, new MiPushMessage(intent.getStringExtra("content")));
        } else if (ACTION_CLICKED.equals(action)) {
            onNotificationMessageClicked(context, new MiPushMessage(intent.getStringExtra("content")));
        }
    }

    /**
     * onNotificationMessageArrived is never called here, unlike the Xiaomi SDK.
     */
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
