/*
 * Reads the display metrics of the context's resources to give pixel sizes.
 */
package com.fenvolin.xiansubway.util;

import android.content.Context;

/**
 * Screen size and dp conversion.
 */
public final class ScreenUtil {

    private ScreenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Multiplies by the density and rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
