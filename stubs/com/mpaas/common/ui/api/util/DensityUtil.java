// Stand-in for mPaaS common UI's dp conversion (mPaaS is not served).
package com.mpaas.common.ui.api.util;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
