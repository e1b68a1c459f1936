/*
 * Formats and compares dates for display in the device's default time zone, using SimpleDateFormat
 * and Calendar. Most methods share the four static formatters. Several methods compare days by
 * formatting both instants as yyyy-MM-dd strings and testing the text for equality, rather than by
 * arithmetic. Parsing helpers catch failures, print them, and return an empty string, a sentinel
 * or the current time instead of throwing. diffDayWithToday underlies both isToday overloads, and
 * the two convertTime overloads apply the same relative-time rules to a millisecond value or to a
 * yyyy-MM-dd HH:mm:ss string.
 */
package com.fenvolin.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Shared by the methods below, so changing one of these patterns alters every output and
     * comparison that uses it.
     */
    public static SimpleDateFormat yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat MM_dd_HH_mm = new SimpleDateFormat("MM-dd HH:mm");
    public static SimpleDateFormat HH_mm = new SimpleDateFormat("HH:mm");

    /**
     * 获取传入的毫秒数与当前时间的差值，同一天内返回 刚刚、xx分钟前、xx小时前，否则返回 MM-dd HH:mm
     */
    public static String convertTime(long stampFromAt) {
        String s = "";
        long currentMillis = System.currentTimeMillis();

        // The same-day test compares day strings, so 23:59 and 00:01 count as different days even
        // though they are two minutes apart.
        String currentTimeStr = yyyy_MM_dd.format(currentMillis);
        String stampFromAtStr = yyyy_MM_dd.format(stampFromAt);
        if (TextUtils.equals(currentTimeStr, stampFromAtStr)) {
            long diff = currentMillis - stampFromAt;
            // Worked example for a post made at 10:00. At 10:02, diff is 120000, which is under
            // 180000, so the just-now text is returned. At 10:45, 2700000 / 60000 gives 45
            // minutes. At 13:30, 12600000 / 3600000 gives 3 hours, because integer division drops
            // the remainder.
            if (diff >= 0 && diff < 3 * 60 * 1000) {
                s = "刚刚";
            } else if (diff < 60 * 60 * 1000) {
                s = String.valueOf(diff / (60 * 1000)) + "分钟前";
            } else if (diff < 24 * 60 * 60 * 1000) {
                s = String.valueOf(diff / (60 * 60 * 1000)) + "小时前";
            } else {
                s = "";
            }
        } else {
            // Any other day, past or future, shows month-day and hour:minute without the year.
            s = MM_dd_HH_mm.format(stampFromAt);
        }
        return s;
    }

    /**
     * 计算和当前日期的时间差，并按照"天" 返回（包含节假日）
     */
    public static long diffDayWithToday(String postDate) {
        String currentDateStr;
        currentDateStr = yyyy_MM_dd.format(new Date(System.currentTimeMillis()));
        // Long.MIN_VALUE is the sentinel both for empty input and for a string that fails to
        // parse, so isToday treats both as not today.
        long days = Long.MIN_VALUE;
        if (TextUtils.isEmpty(postDate)) {
            return days;
        }
        // Parsing with yyyy-MM-dd reads only the leading date, so a full date-time string is
        // accepted and its time part ignored.
        Calendar cal = Calendar.getInstance();
        try {
            // Both sides are parsed as midnight, so rounding the division yields whole days. Tomorrow gives
            // 1 and yesterday gives -1.
            cal.setTime(yyyy_MM_dd.parse(postDate));
            long timePost = cal.getTimeInMillis();
            cal.setTime(yyyy_MM_dd.parse(currentDateStr));
            long timenow = cal.getTimeInMillis();
            // Rounding also absorbs a daylight-saving shift: midnights 23 or 25 hours apart still
            // divide to 1 day.
            days = Integer.parseInt(String.valueOf(Math.round((timePost - timenow) / (24d * 3600 * 1000))));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 获取创建时间的显示文本（今天/昨天/前天 HH:mm，更早则为 yyyy-MM-dd HH:mm）
     */
    public static String getCreateTimeText(Date creatTime) {
        String createTimeText = "";
        // The time of day is taken from the creation date and appended to every label.
        String time = HH_mm.format(creatTime);
        Date todaytimeDate = new Date();
        Calendar todayclCalendar = Calendar.getInstance();
        todayclCalendar.setTime(todaytimeDate);
        createTimeText = yyyy_MM_dd.format(todayclCalendar.getTime());
        // Calendar.add crosses month and year boundaries, so on the first day of a year, yesterday
        // becomes the last day of the previous year.
        todayclCalendar.add(Calendar.DAY_OF_YEAR, -1);
        String yesterdayTimeText = yyyy_MM_dd.format(todayclCalendar.getTime());
        todayclCalendar.add(Calendar.DAY_OF_YEAR, -1);
        String beforetErdayCreatTimeText = yyyy_MM_dd.format(todayclCalendar.getTime());
        String calendarCreatTimeText = yyyy_MM_dd.format(creatTime);
        if (calendarCreatTimeText.equals(createTimeText)) {
            return "今天 " + time;
        } else if (calendarCreatTimeText.equals(yesterdayTimeText)) {
            return "昨天 " + time;
        } else if (calendarCreatTimeText.equals(beforetErdayCreatTimeText)) {
            return "前天 " + time;
        } else {
            // Older dates, and any future date, fall through to the full date plus time.
            return calendarCreatTimeText + " " + time;
        }
    }

    /**
     * 获取当前年
     */
    public static int getCurrentYear() {
        Calendar ca = Calendar.getInstance();
        return ca.get(Calendar.YEAR);
    }

    /**
     * Builds a new formatter from pattern on each call. A null value shows as a double dash
     * instead of throwing.
     */
    public static String getDateFormatToShow(Long mills, String pattern) {
        if (mills == null) {
            return "--";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        Date date = new Date(mills);
        return simpleDateFormat.format(date);
    }

    /**
     * 获取 当前基础上 year年之后的 YYYY-MM-DD 字符串
     */
    public static String getDiffYearDateAfter(int year) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar.add clamps the day when the target month is shorter, so a leap day moves to the
        // last day of the same month.
        cal.add(Calendar.YEAR, year);
        Date curDate = cal.getTime();
        String mDateTime = yyyy_MM_dd.format(curDate);
        return mDateTime;
    }

    /**
     * 获取 当前基础上 year年之前的 YYYY-MM-DD 字符串
     */
    public static String getDiffYearDateBefore(int year) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // The count is negated here, so a negative year argument moves the date forward.
        cal.add(Calendar.YEAR, -year);
        Date curDate = cal.getTime();
        String mDateTime = yyyy_MM_dd.format(curDate);
        return mDateTime;
    }

    /**
     * 将 yyyy年MM月dd日 格式日期转为 yyyy-MM-dd 格式
     */
    public static String getStringDateFormat(String time) {

        String formatetime = "";
        SimpleDateFormat oldFormatter = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = null;
        // A string that does not match the pattern leaves date null, and the method then returns
        // an empty string.
        try {
            date = oldFormatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
            formatetime = newFormat.format(date);
            formatetime = newFormat.format(date);
        }
        return formatetime;
    }

    /**
     * 返回年月格式日期
     */
    public static String getStringDateShort(String time) {
        String formatetime = "";
        // Input must carry at least year-month-day and hour:minute, and only the year and month
        // reach the output.
        SimpleDateFormat oldFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = oldFormatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy年MM月");
            formatetime = newFormat.format(date);
        }
        return formatetime;
    }

    /**
     * 将 yyyy-MM-dd HH:mm 格式日期转为 MM月dd日 HH:mm 格式
     */
    public static String getStringDateWithMDHS(String time) {
        String formatetime = "";
        SimpleDateFormat oldFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = oldFormatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            SimpleDateFormat newFormat = new SimpleDateFormat("MM月dd日 HH:mm");
            formatetime = newFormat.format(date);
            formatetime = newFormat.format(date);
        }
        return formatetime;
    }

    /**
     * 获取当前日期的 yyyy-MM-dd 字符串
     */
    public static String getTodayDate() {
        Date date = new Date();
        String today = yyyy_MM_dd.format(date);
        return today;
    }

    /**
     * Both bounds are inclusive, so a current time equal to start or end counts as inside. A null
     * format falls back to yyyy-MM-dd HH:mm:ss, and any parse or null-input exception returns
     * false.
     */
    public static boolean isDateInRange(String startTimeStr, String endTimeStr, SimpleDateFormat format) {

        if (format == null) {
            format = yyyy_MM_dd_HH_mm_ss;
        }

        try {
            Date start = format.parse(startTimeStr);
            Date end = format.parse(endTimeStr);

            boolean isInRange = false;

            if (start != null && end != null) {
                Date now = new Date();
                isInRange = now.getTime() >= start.getTime() && now.getTime() <= end.getTime();
            }
            return isInRange;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Expects a yyyy-MM-dd string. An empty or unparseable value yields the sentinel and so
     * returns false.
     */
    public static boolean isToday(String mills) {
        long diff = diffDayWithToday(mills);
        return diff == 0;
    }

    public static boolean isToday(long mills) {
        // Formats the instant to its local day first, so diffDayWithToday compares two midnights.
        long diff = diffDayWithToday(yyyy_MM_dd.format(new Date(mills)));
        return diff == 0;
    }

    /**
     * Empty or unparseable input returns a calendar still set to the current instant.
     */
    public static Calendar transDateToCalendar(String strDateFormat) {
        Calendar cal = Calendar.getInstance();
        if (TextUtils.isEmpty(strDateFormat)) {
            return cal;
        }
        try {
            cal.setTime(yyyy_MM_dd.parse(strDateFormat));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cal;
    }

    /**
     * Any formatting exception is printed and turned into an empty string.
     */
    public static String transDateToStr(Date date) {
        try {
            return yyyy_MM_dd.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Empty input and input that does not match formatPattern both return an empty string.
     */
    public static String transferDateFormat(String date, String formatPattern, String outFormatPattern) {
        String formatetime = "";

        if (TextUtils.isEmpty(date)) {
            return formatetime;
        }

        SimpleDateFormat oldFormatter = new SimpleDateFormat(formatPattern);
        Date date1 = null;
        try {
            date1 = oldFormatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date1 != null) {
            SimpleDateFormat newFormat = new SimpleDateFormat(outFormatPattern);
            formatetime = newFormat.format(date1);
            formatetime = newFormat.format(date1);
        }

        return formatetime;
    }
    
    public static String convertTime(String stampFromAtStr) {
        String s = "";
        long currentMillis = System.currentTimeMillis();

        String time = yyyy_MM_dd.format(currentMillis);

        long stampFromAtLong = 0;
        try {
            // A string that fails to parse leaves stampFromAtLong at 0. That falls on a different
            // day from now, so it is shown as the epoch's month-day and time.
            stampFromAtLong = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(stampFromAtStr).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String stampFromAt = yyyy_MM_dd.format(stampFromAtLong);

        // From here on, the rules match the millisecond overload.
        if (TextUtils.equals(time, stampFromAt)) {
            long diff = currentMillis - stampFromAtLong;
            if (diff >= 0 && diff < 3 * 60 * 1000) {
                s = "刚刚";
            } else if (diff < 60 * 60 * 1000) {
                s = String.valueOf(diff / (60 * 1000)) + "分钟前";
            } else if (diff < 24 * 60 * 60 * 1000) {
                s = String.valueOf(diff / (60 * 60 * 1000)) + "小时前";
            } else {
                s = "";
            }
        } else {
            s = MM_dd_HH_mm.format(stampFromAtLong);
        }
        return s;
    }
}
