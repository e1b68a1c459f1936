package com.fenvolin.xiansubway.util;

import android.content.Context;

/**
 * dp to px.
 */
public final class DensityUtil2 {
    private DensityUtil2() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
