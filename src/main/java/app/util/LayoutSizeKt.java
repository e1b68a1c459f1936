/*
 * toPixels converts a dp size to pixels using the application's display density, truncating the
 * result toward zero.
 */
package app.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import bridato.metro.xian.app.BaseApplication;

import kotlin.collections.ArraysKt;

public final class LayoutSizeKt {
  // Converts dp to pixels; MATCH_PARENT (-1) and WRAP_CONTENT (-2) are returned unchanged.
  public static final int toPixels(int size) {
    // The two layout constants pass through unchanged, so callers can mix MATCH_PARENT or
    // WRAP_CONTENT with dp values.
    if (ArraysKt.contains(new int[]{-1, -2}, size)) {
      return size;
    }

    Resources resources = BaseApplication.Companion.getInstance().getResources();
    DisplayMetrics displayMetrics;
    Float density;
    if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null) {
      density = displayMetrics.density;
    } else {
      density = null;
    }

    // For example, density 2.75 and size 10 give 27.5, which the int cast truncates to 27.
    return (int) (density * size);
  }
}
