/*
 * Gives a view a new GradientDrawable background on each call.
 */
package com.fenvolin.xiansubway.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Paints a route line bar in its line colour with rounded ends.
 */
public final class LineViewUtils {

    private LineViewUtils() {
    }

    public static void setLineColor(View view, String color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a
        // colour without a leading #; radius is in pixels.
        drawable.setColor(Color.parseColor(color));
        drawable.setCornerRadius(radius);
        view.setBackground(drawable);
    }
}
