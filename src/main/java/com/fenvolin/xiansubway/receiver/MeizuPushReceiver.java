/*
 * Handles Meizu push callbacks, acting only on the registration status, whose push id is saved as
 * the Meizu token and uploaded with the code "7" and the device id. Arrived notifications and
 * messages are logged, a clicked notification launches the app, and the remaining callbacks have
 * empty bodies.
 */
package com.fenvolin.xiansubway.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvolin.xiansubway.util.AppDataHelper;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeizuPushReceiver extends MzPushMessageReceiver {

    private static final String TAG = MeizuPushReceiver.class.getSimpleName();

    /**
     * Left empty; the token is taken from onRegisterStatus instead.
     */
    @Override
    public void onRegister(Context context, String s) {
    }

    @Override
    public void onUnRegister(Context context, boolean b) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        // The push id is read once for the log and once for the token, then saved and uploaded as
        // given, with no check for null or empty.
        Log.d(TAG, "meizu pushToken = " + registerStatus.getPushId());
        String token = registerStatus.getPushId();
        AppDataHelper.saveMeizuToken(token);
        // 上传 Token
        AppDataHelper.uploadToken("7", token, AppDataHelper.getDeviceId());
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onMessage(Context context, String s, String s1) {
        // Going by the log labels, s carries the message and s1 the platform extra; neither is
        // acted on.
        Log.d(TAG, "message = " + s + " platformExtra = " + s1);
    }

    @Override
    public void onNotificationArrived(Context context, MzPushMessage mzPushMessage) {
        Log.d(TAG, "onNotificationArrived" + mzPushMessage.toString());
    }

    @Override
    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage) {
        Log.d(TAG, "onNotificationClicked" + mzPushMessage.toString());
        // Same launch path as the other receivers: the package's launch intent is started only if
        // the package manager returns one.
        Intent pkgName = context.getPackageManager().getLaunchIntentForPackage("com.fenvolin.xiansubway");
        if (pkgName != null) {
            context.startActivity(pkgName);
        }
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }
}
