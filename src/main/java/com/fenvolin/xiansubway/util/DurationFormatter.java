/*
 * Rounds seconds up to whole minutes and words them as hours and minutes; bus times get a new
 * formatter on every call.
 */
package com.fenvolin.xiansubway.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Texts of route durations (given in seconds) and bus times.
 */
public final class DurationFormatter {

    private DurationFormatter() {
    }

    /** "N分钟" under an hour, else "H小时M分钟"; at least one minute. */
    public static String format(long seconds) {
        // Rounds up, with zero or negative input shown as 1分钟. For example, 61 s gives 2分钟, 3600 s
        // gives 1小时, and 3660 s gives 1小时1分钟.
        long minutes = Math.max(1, (seconds + 59) / 60);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        long rest = minutes % 60;
        return (minutes / 60) + "小时" + (rest == 0 ? "" : rest + "分钟");
    }

    public static String formatDuration(int seconds) {
        return format(seconds);
    }

    /** "HH:mm" of a bus time; "" when none. */
    public static String formatTime(Date date) {
        return date == null ? "" : new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }
}
