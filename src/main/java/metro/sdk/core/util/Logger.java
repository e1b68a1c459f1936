/*
 * Maps a numeric level to an Android log call under one tag.
 */
package metro.sdk.core.util;

import android.util.Log;

/** Log of the SDK screens; level 1 debug, 2 info, 3 error. */
public class Logger {
    private static final String TAG = "metroSDK";

    public static void log(int level, String msg) {
        // A null message is logged as the text "null".
        String text = String.valueOf(msg);
        // Levels 1 and 0 and negative values all fall through to debug; any level of 3 or higher
        // logs as an error.
        if (level >= 3) {
            Log.e(TAG, text);
        } else if (level == 2) {
            Log.i(TAG, text);
        } else {
            Log.d(TAG, text);
        }
    }
}
