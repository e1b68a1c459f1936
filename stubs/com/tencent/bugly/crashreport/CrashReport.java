// Stand-in for Bugly crash reporting (not served): caught exceptions are logged, not uploaded.
package com.tencent.bugly.crashreport;

import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    public static void postCatchedException(Throwable throwable) {
        // Only logs at warning level; Bugly reports the exception to its server.
        Log.w("CrashReport", "caught", throwable);
    }
}
