/*
 * Logs a failure's result code and message as one warning line under a fixed tag.
 */
package com.jalrodex.TQR.ridingcodelib.util;

import android.util.Log;

/**
 * 无回调可用时的失败通知：写入日志。
 */
public class ResultNotifier {
    private static final String TAG = "RidingCode";

    public static void notifyFail(String resultCode, String resultMsg) {
        Log.w(TAG, "resultCode = " + resultCode + ", resultMsg = " + resultMsg);
    }
}
