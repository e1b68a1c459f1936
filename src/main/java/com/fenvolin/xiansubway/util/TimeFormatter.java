/*
 * Formats millisecond times as text in the device's time zone with Chinese locale conventions. It
 * also keeps markers in PrefsManager for the splash and home ads having been shown. The home
 * marker stores the day as a yyyy-MM-dd string, so it counts as shown only until the formatted
 * date changes.
 */
package com.fenvolin.xiansubway.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats publication times of news and programs.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /** "yyyy-MM-dd" of a time in milliseconds. */
    public static String format(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String format(long millis, String pattern) {
        // Each call makes a new SimpleDateFormat, since that class is not thread-safe and the
        // pattern varies between calls.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDefault(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /** Whether the splash ad with this id was shown already. */
    public static boolean isAdShown(int adId) {
        // Only the last recorded id is kept, so recording a new id makes any earlier one count as
        // not shown again.
        return PrefsManager.getInstance().getInt("shown_ad_id", -1) == adId;
    }

    /** Remembers that the splash ad with this id was shown. */
    public static void record(int adId) {
        PrefsManager.getInstance().putInt("shown_ad_id", adId);
    }

    /** Whether the home pop-up ad was shown today. */
    public static boolean isHomeAdShown() {
        return format(System.currentTimeMillis()).equals(PrefsManager.getInstance().getString("home_ad_shown_day", ""));
    }

    public static void markHomeAdShown() {
        PrefsManager.getInstance().putString("home_ad_shown_day", format(System.currentTimeMillis()));
    }

    /** Whether a time (milliseconds) has passed; 0 is no end. */
    public static boolean isExpired(long endMillis) {
        // A zero end never expires; any other end expires once it is strictly before now.
        return endMillis != 0 && endMillis < System.currentTimeMillis();
    }
}
