/*
 * Handles Xiaomi push callbacks. Pass-through and arrived messages are only logged, and a clicked
 * notification launches the app. Both command callbacks take the first command argument as the
 * token. onCommandResult saves it and uploads it with the code "3" and the device id when a
 * register command succeeds, while onReceiveRegisterResult only logs it.
 */
package com.fenvolin.xiansubway.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvolin.xiansubway.util.AppDataHelper;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.List;

public class XiaoMiPushReceiver extends PushMessageReceiver {

    private static final String TAG = XiaoMiPushReceiver.class.getSimpleName();

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage xmPushMessage) {
        Log.d(TAG, "xm onReceivePassThroughMessage message = " + xmPushMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage xmPushMessage) {
        Log.d(TAG, "xm onNotificationMessageClicked message = " + xmPushMessage.getContent());
        // Started only if the package manager finds a launch intent for the package.
        Intent pkgName = context.getPackageManager().getLaunchIntentForPackage("com.fenvolin.xiansubway");
        if (pkgName != null) {
            context.startActivity(pkgName);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage xmPushMessage) {
        Log.d(TAG, "xm onNotificationMessageArrived message = " + xmPushMessage.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage commandResult) {
        String command = commandResult.getCommand();
        List<String> list = commandResult.getCommandArguments();
        String token = null;
        // With a null or empty argument list the token stays null and is saved and uploaded as
        // null on success.
        if (list != null && list.size() > 0) {
            token = list.get(0);
        }
        if ("register".equals(command)) {
            // Result code 0 counts as success; other codes, and any command other than "register",
            // leave the saved token untouched.
            if (commandResult.getResultCode() == 0) {
                Log.d(TAG, "xm pushToken = " + token);
                AppDataHelper.saveXiaomiToken(token);
                // 上传 Token
                AppDataHelper.uploadToken("3", token, AppDataHelper.getDeviceId());
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage commandResult) {
        String command = commandResult.getCommand();
        List<String> list = commandResult.getCommandArguments();
        String token = null;
        if (list != null && list.size() > 0) {
            token = list.get(0);
        }
        // Same token extraction and success test as onCommandResult, but this path only logs, so
        // the token is saved and uploaded only through onCommandResult.
        if ("register".equals(command)) {
            if (commandResult.getResultCode() == 0) {
                Log.d(TAG, "xm pushToken = " + token);
            }
        }
    }
}
