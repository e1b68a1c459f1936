/*
 * Turns a colour string into an ARGB int, giving white instead of throwing, including for null.
 */
package com.melrerex.gzmetrolite.utils;

import android.graphics.Color;

public class ColorUtils {
    /** "#RRGGBB"/"#AARRGGBB"; an empty or bad value gives white. */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.WHITE;
        }
    }
}
