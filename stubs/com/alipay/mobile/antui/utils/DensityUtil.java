// Stand-in for mPaaS AntUI's dp conversion (mPaaS is not served).
package com.alipay.mobile.antui.utils;

import android.content.Context;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
