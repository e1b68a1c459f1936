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
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String formatDefault(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }
}
