// Stand-in part of the vendor's SDK logging (not served).
package com.brinevik.logs;

import android.util.Log;

public final class Logs {
    private Logs() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
