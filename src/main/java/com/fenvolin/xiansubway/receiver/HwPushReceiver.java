/*
 * Receives Huawei push callbacks: a new token is saved locally, then uploaded with the code "4"
 * and the device id, while pass-through messages are decoded as UTF-8 and only logged.
 */
package com.fenvolin.xiansubway.receiver;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.support.api.push.PushReceiver;
import com.fenvolin.xiansubway.util.AppDataHelper;

public class HwPushReceiver extends PushReceiver {

    private static final String TAG = HwPushReceiver.class.getSimpleName();

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Log.d(TAG, "hw pushToken = " + token);
        AppDataHelper.saveHwToken(token);
        // 上传 Token
        AppDataHelper.uploadToken("4", token, AppDataHelper.getDeviceId());
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            String content = new String(msg, "UTF-8");
            Log.d(TAG, "收到HW PUSH透传消息, 消息内容为:" + content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false whether or not decoding succeeded; the message gets no handling beyond the
        // log.
        return false;
    }
}
