/*
 * Both methods multiply dp by the display density. dpToPx rounds to the nearest value, while dp2px
 * adds 0.5 and truncates, so -1.2 px gives -1 and 0 respectively.
 */
package com.fenvolin.xiansubway.util;

import android.content.Context;

/**
 * dp to pixels.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
