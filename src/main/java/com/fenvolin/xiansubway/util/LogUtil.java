/*
 * Thin wrappers over android.util.Log. Some use the fixed tag XianSubway, d(message) uses
 * xiansubway, and the rest take the caller's tag. log and info write at info level, d and debug at
 * debug level, and w and e at warning and error level.
 */
package com.fenvolin.xiansubway.util;

import android.util.Log;

/**
 * The old generation's log lines (Android log).
 */
public final class LogUtil {

    private static final String TAG = "XianSubway";

    private LogUtil() {
    }

    public static void log(String message) {
        // String.valueOf passes a null message on as the text null, the same in every method here.
        Log.i(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void d(String message) {
        d("xiansubway", message);
    }
}
