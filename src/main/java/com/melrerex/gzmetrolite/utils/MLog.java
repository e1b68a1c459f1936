/*
 * Logs info under the given tag, or the library tag when it is null, and logs exceptions as full
 * stack traces.
 */
package com.melrerex.gzmetrolite.utils;

import android.util.Log;

/** SDK 日志 */
public class MLog {
    private static final String TAG = "GZQRLib";

    public static void i(String tag, String msg) {
        Log.i(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void exception(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
