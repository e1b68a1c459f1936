/*
 * Formats epoch milliseconds in the default time zone. A new SimpleDateFormat is made on each
 * call, so no formatter is shared between threads.
 */
package com.fenvolin.xiansubway.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of list rows.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /** "yyyy-MM-dd". */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
