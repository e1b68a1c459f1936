/*
 * Collects independent static helpers: time formatting, case-insensitive comparison, hex and
 * Base64 conversion, string joining, query-string building, random numbers, dp-to-px conversion,
 * network state and hex timestamps. isEmpty is also the empty-string check that the date and JSON
 * utilities call.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class MiscUtils {

   public static String getCurrentTime() {
      return formatCurrentTime("yyyy-MM-dd HH:mm:ss");
   }

   /**
    * Works only on a BitmapDrawable, since any other drawable throws ClassCastException. The
    * bitmap is compressed to JPEG at quality 100 and encoded with Base64.DEFAULT, which inserts
    * line breaks into long output.
    */
   public static String drawableToBase64(Drawable drawable) {
      Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
      byte[] bt = bos.toByteArray();
      String pix = Base64.encodeToString(bt, Base64.DEFAULT);
      return pix;
   }

   public static String formatCurrentTime(String format) {
      SimpleDateFormat sdf = new SimpleDateFormat(format);
      return sdf.format(new Date(System.currentTimeMillis()));
   }

   public static boolean equalsIgnoreCase(String val, String target) {
      if (val == null && target == null) {
         return true;
      } else if (val == null || target == null) {
         return false;
      } else {
         // Upper-cases with an English locale so the result does not depend on the device locale;
         // two nulls count as equal, and one null as unequal.
         return val.toUpperCase(Locale.ENGLISH).equals(target.toUpperCase(Locale.ENGLISH));
      }
   }

   /**
    * Reads two hex digits per byte, so "0aFF" gives {0x0A, (byte) 0xFF = -1}. Null or odd-length
    * input gives null, and a non-hex pair throws NumberFormatException.
    */
   public static byte[] hexToBytes(String hexString) {
      if (hexString == null || hexString.length() % 2 != 0) {
         return null;
      }
      byte[] bytes = new byte[hexString.length() / 2];
      for (int i = 0; i < hexString.length(); i += 2) {
         bytes[i / 2] = (byte) (Integer.parseInt(hexString.substring(i, i + 2), 16) & 0xFF);
      }
      return bytes;
   }

   public static boolean isEmpty(CharSequence val) {
      return val == null || val.length() == 0;
   }

   /**
    * Puts the token only between elements, so {"a","b","c"} with "," gives "a,b,c", and an empty
    * array gives "".
    */
   public static String joinStrings(String[] data, String joinToken) {
      StringBuilder result = new StringBuilder();
      for (int index = 0; index < data.length; index ++) {
         if (index < data.length - 1) {
            result.append(data[index]);
            result.append(joinToken);
         } else {
            result.append(data[index]);
         }
      }
      return result.toString();
   }

   /**
    * 构造查询字符串(跳过空值)
    */
   public static String buildQueryString(Map<String, Object> params) {

      // Appends key=value& for each non-empty value, in the map's iteration order, then cuts the
      // last "&" with substring; {a=1, b=""} gives "a=1".
      StringBuilder builder = new StringBuilder();
      for (String key : params.keySet()) {
         String value = String.valueOf(params.get(key));
         if (value.length() == 0) continue;
         builder.append(key);
         builder.append("=");
         builder.append(value);
         builder.append("&");
      }

      String data = builder.toString();
      return data.substring(0, data.length() - 1);
   }

   /**
    * 获取指定范围的随机数
    */
   public static int randomInt(int min, int max) {
      // nextInt(max - min) yields 0 to max-min-1, so the result lies in [min, max): randomInt(1,
      // 5) gives 1 to 4. max must exceed min, or nextInt throws IllegalArgumentException.
      Random r = new SecureRandom();
      return r.nextInt(max - min) + min;
   }

   /**
    * 转换dip为px
    */
   public static int dpToPx(Context context, float dp) {
      final float scale = context.getResources().getDisplayMetrics().density;
      // Adding 0.5 rounds to the nearest value before the cast truncates: 10 dp at density 2.75
      // gives 27.5 + 0.5, which becomes 28 px.
      return (int) (dp * scale + 0.5f);
   }

   /**
    * 分离签名参数, 其余参数按键排序拼接为查询字符串
    */
   public static String[] splitSignParams(Map<String, ?> params, String signKey) {

      // result[0] gets the value stored under signKey (null when that key is absent), and
      // result[1] gets the joined remaining pairs.
      String[] result = new String[2];
      // The TreeMap sorts the remaining keys, so the output does not depend on the input map's
      // order: {b=2, sign=x, a=1} with "sign" gives ["x", "a=1&b=2"].
      Map<String, String> orderMap = new TreeMap<String, String>();
      for (String key : params.keySet()) {
         String value = String.valueOf(params.get(key));
         if (key.equals(signKey)) {
            result[0] = value;
            continue;
         }
         orderMap.put(key, value);
      }

      StringBuilder builder = new StringBuilder();
      for (String key : orderMap.keySet()) {
         String value = String.valueOf(orderMap.get(key));
         if (value.length() == 0) continue;
         builder.append(key);
         builder.append("=");
         builder.append(value);
         builder.append("&");
      }

      String data = builder.toString();
      result[1] = data.substring(0, data.length() - 1);
      return result;
   }

   /**
    * Returns null when there is no ConnectivityManager, so unboxing the result can fail. TYPE_WIFI
    * checks the Wi-Fi state, 2 checks the state of network type 0, and any other value reports
    * whether an active network is available.
    */
   public static Boolean getNetworkConnected(Context context, int NETWORK_TYPE) {

      boolean result = false;
      final ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(
          Context.CONNECTIVITY_SERVICE);
      if (connMgr == null) return null;

      switch (NETWORK_TYPE) {
         case ConnectivityManager.TYPE_WIFI:
            result = NetworkInfo.State.CONNECTED ==
                     connMgr.getNetworkInfo(
                         ConnectivityManager.TYPE_WIFI).getState();
            break;

         case 2:
            result =
                NetworkInfo.State.CONNECTED == connMgr.getNetworkInfo(0).getState();
            break;
         default:
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            result = null != info ? info.isAvailable() : false;
            break;
      }
      return result;
   }

   public static String hexTimestampToDate(String hexTimestamp, String format) {

      String dateString = MiscUtils.isEmpty(format) ? "yyyy-MM-dd HH:mm:ss" : format;

      // Parses the text as base-16 seconds and scales it to milliseconds, so "5F5E100" is
      // 100000000 s. An empty format falls back to "yyyy-MM-dd HH:mm:ss", and non-hex text throws
      // NumberFormatException.
      long timestamp = Long.valueOf(hexTimestamp, 16);
      SimpleDateFormat sdf = new SimpleDateFormat(dateString);
      return sdf.format(new Date(timestamp * 1000L));
   }
}
