/*
 * Logging helpers that write a value's String.valueOf form at error or info level. They use the
 * tag "metro" unless another tag is given.
 */
package app.util;

import android.util.Log;

public final class LogUtilsKt {
  public static final <T> void logError(T value) {
    logErrorWithTag(value, "metro");
  }

  public static final <T> void logErrorWithTag(T value, String tag) {
    // A null value logs nothing at all, not even the text "null".
    if (value != null) {
      String logTag;
      // A null tag falls back to "metro", so logError(v) and logErrorWithTag(v, null) produce the
      // same entry.
      if (tag == null) {
        logTag = "metro";
      } else {
        logTag = tag;
      }

      Log.e(logTag, String.valueOf(value));
    }
  }

  public static final <T> void logInfo(T value) {
    logInfoWithTag(value, "metro");
  }

  public static final <T> void logInfoWithTag(T value, String tag) {
    if (value != null) {
      String logTag;
      if (tag == null) {
        logTag = "metro";
      } else {
        logTag = tag;
      }

      Log.i(logTag, String.valueOf(value));
    }
  }
}
