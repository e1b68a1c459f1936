/*
 * Small helpers for request timestamps, random strings and toasts, the toast helper keeping the
 * last Toast in a static field.
 */
package org.bridato.zyhmetrosdk.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.Random;

/**
 * String  扩展函数
 */
public final class StringExKt {

    private static Toast mToast;

    /**
     * 获取当前时间戳 s
     */
    public static final long getCurrentTime() {
        // Epoch time in whole seconds, truncated: 12_345 ms gives 12.
        return System.currentTimeMillis() / 1000L;
    }

    /**
     * 获取一定长度的随机字符串
     *
     * @param length 指定字符串长度
     * @return 一定长度的字符串
     */
    public static final String getRandomString(int length) {
        // Each character is drawn uniformly from this 62-character alphabet; a length of zero or
        // less yields an empty string.
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }


    public static final void toast(String msg, Context context) {
        if (msg == null || msg.length() == 0) return;
        // Cancelling the previous toast first means a new message replaces it instead of queuing
        // behind it.
        if (mToast != null) {
            if (mToast != null) {
                mToast.cancel();
            }
        }
        mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        if (mToast != null) {
            mToast.show();
        }
    }


}
