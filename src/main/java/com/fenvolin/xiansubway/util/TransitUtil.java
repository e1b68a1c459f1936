/*
 * Sets up an AMap instance for the trip tab: it hides the zoom and location buttons and shows the
 * device position. It also offers helpers that classify line types and format durations through
 * DurationFormatter.
 */
package com.fenvolin.xiansubway.util;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;

/**
 * Map set-up for the trip tab and texts of transit plans.
 */
public final class TransitUtil {
    private TransitUtil() {
    }

    /** Shows the device's position (located once) with no zoom buttons. */
    public static void setupMap(Context context, AMap aMap) {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        MyLocationStyle style = new MyLocationStyle();
        // LOCATION_TYPE_LOCATE locates once instead of following the device continuously.
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(style);
        // The style is set before the layer is enabled, so the first position shown already uses
        // it.
        aMap.setMyLocationEnabled(true);
    }

    /** A bus line type (AMap names subway lines "地铁线路"). */
    public static boolean isBusLine(String busLineType) {
        // A null type counts as not a bus line, and any type whose text contains 地铁 is treated as
        // a subway line.
        return busLineType != null && !busLineType.contains("地铁");
    }

    /** Seconds as "N分钟" or "N小时M分钟". */
    public static String formatDuration(long seconds) {
        return DurationFormatter.format(seconds);
    }
}
