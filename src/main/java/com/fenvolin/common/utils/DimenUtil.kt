/*
 * Java-callable dp-to-px conversion with the same rounding as getPx in ViewExt.
 */
package com.fenvolin.common.utils

import android.content.res.Resources

object DimenUtil {
    @JvmStatic
    fun dip2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
