/*
 * Supplies the current time in whole seconds and two lazily created, shared SimpleDateFormat
 * instances for date and date-time patterns. The nested Lambda classes are the factories those
 * Lazy fields run on first access.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 获取时间的工具类
 */

public final class TimeUtils {
    public static final TimeUtils instance = new TimeUtils();

    /**
     * Built on the first getValue call with the default locale of that moment, so later locale
     * changes do not affect it; callers must cast the value to SimpleDateFormat.
     */
    public static final kotlin.Lazy dateFormat = kotlin.LazyKt.lazy(TimeUtils.DateFormatYmd.instance);

    public static final kotlin.Lazy dateTimeFormat = kotlin.LazyKt.lazy(TimeUtils.DateFormatYmdHms.instance);

    public final long currentTimeSeconds() {
        // Integer division truncates, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000L;
    }

    public static final class DateFormatYmdHms extends kotlin.jvm.internal.Lambda<SimpleDateFormat> implements kotlin.jvm.functions.Function0<SimpleDateFormat> {
        public static final DateFormatYmdHms instance = new DateFormatYmdHms();

        public DateFormatYmdHms() {
            super(0);
        }

        @Override
        public final SimpleDateFormat invoke() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    }

    public static final class DateFormatYmd extends kotlin.jvm.internal.Lambda<SimpleDateFormat> implements kotlin.jvm.functions.Function0<SimpleDateFormat> {
        public static final DateFormatYmd instance = new DateFormatYmd();

        public DateFormatYmd() {
            super(0);
        }

        @Override
        public final SimpleDateFormat invoke() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    }
}
