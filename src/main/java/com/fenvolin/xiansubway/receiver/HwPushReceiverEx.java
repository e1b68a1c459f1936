/*
 * Reacts to Huawei notification events: opening a notification or clicking one of its buttons logs
 * the pushMsg extra and starts the app's launch intent, and every other event is ignored.
 */
package com.fenvolin.xiansubway.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;

public class HwPushReceiverEx extends PushReceiver {

    private static final String TAG = HwPushReceiverEx.class.getSimpleName();

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            String content = extras.getString("pushMsg");
            Log.d(TAG, "onEvent() : message = " + content);
            Intent pkgName = context.getPackageManager().getLaunchIntentForPackage("com.fenvolin.xiansubway");
            // getLaunchIntentForPackage gives null when the package has no launchable activity,
            // and then nothing starts.
            if (pkgName != null) {
                context.startActivity(pkgName);
            }
        }
    }
}
