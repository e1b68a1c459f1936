/*
 * Formats the current time or a millisecond timestamp with a pattern the caller supplies, and
 * parses a date string to epoch seconds, using the device's default locale and time zone.
 */
package com.melrerex.gzmetrolite.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

   public static String getCurrentTime() {
      return formatCurrentTime("yyyy-MM-dd HH:mm:ss");
   }

   public static String formatCurrentTime(String format) {
      SimpleDateFormat sdf = new SimpleDateFormat(format);
      return sdf.format(new Date(System.currentTimeMillis()));
   }

   /**
    * Returns 0 for empty input and for a string that fails to parse (the error is logged), so 0
    * also means "no date". Milliseconds are dropped by integer division, so 1500 ms gives 1 s.
    */
   public static long parseDateToSeconds(String dateString, String format) {
      if (MiscUtils.isEmpty(dateString)) return 0;

      SimpleDateFormat sdf = new SimpleDateFormat(format);
      try {
         return sdf.parse(dateString).getTime() / 1000;
      } catch (ParseException e) {
         MLog.exception(e);
      }
      return 0;
   }

   public static String formatTimestamp(long millis, String format) {
      final SimpleDateFormat sdf = new SimpleDateFormat(format);
      return sdf.format(new Date(millis));
   }
}
