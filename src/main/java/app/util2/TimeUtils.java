package app.util2;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 获取时间的工具类
 */

public final class TimeUtils {
    public static final TimeUtils instance = new TimeUtils();

    public static final h.e_2 dateFormat = h.f_2.a(TimeUtils.DateFormatYmd.instance);

    public static final h.e_2 dateTimeFormat = h.f_2.a(TimeUtils.DateFormatYmdHms.instance);

    public final long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    public static final class DateFormatYmdHms extends h.w.c.m_2<SimpleDateFormat> implements h.w.b.a<SimpleDateFormat> {
        public static final DateFormatYmdHms instance = new DateFormatYmdHms();

        public DateFormatYmdHms() {
            super(0);
        }

        @Override
        public final SimpleDateFormat invoke() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    }

    public static final class DateFormatYmd extends h.w.c.m_2<SimpleDateFormat> implements h.w.b.a<SimpleDateFormat> {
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
