/*
 * Thin wrappers over Android's error and info logging that default the tag to "metro".
 */
package org.bridato.zyhmetrosdk.utils;

import android.util.Log;

public final class LogExKt {

    public static final boolean LOG_DEBUG = true;

    public static final <T> void logE(T t) {
        logE(t, "metro");
    }

    public static final <T> void logE(T t, String tag) {
        // A null value is dropped without logging; a null tag falls back to the default.
        if (t == null) {
            return;
        }
        Log.e(tag != null ? tag : "metro", t.toString());
    }

    public static final <T> void logI(T t) {
        logI(t, "metro");
    }

    public static final <T> void logI(T t, String tag) {
        if (t == null) {
            return;
        }
        Log.i(tag != null ? tag : "metro", t.toString());
    }
}
