/*
 * Persists one offline-trip record per user as JSON through CacheUtils, under the user id followed
 * by a fixed suffix, and keeps a separate device-wide list of self-help timestamps. save writes a
 * fresh record marked not uploaded, setUploaded sets that flag, and the query methods load the
 * record. load returns an empty OfflineData when nothing is stored, which the queries treat as no
 * pending trip.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.melrerex.gzmetrolite.GZQRLib;
import com.melrerex.gzmetrolite.bean.OfflineData;
import com.melrerex.gzmetrolite.bean.SelfUpdateCountBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class OfflineCache {

   /**
    * This is only the suffix: each key is prefixed with GZQRLib.getAppUserId, so each user's
    * record is stored separately.
    */
   private static String offlineTripKey = "key_offline_finish_trip_json";

   public static void clear(Context context) {
      CacheUtils.with(context).remove(GZQRLib.getAppUserId(context) + offlineTripKey);
   }

   public static void save(Context context, Map<String, Object> map) {
      // The map passes through JSON into OfflineData, which is then set to not uploaded with deal
      // type "03", whatever the map held.
      OfflineData offlineData = GsonUtils.toBean(map, OfflineData.class);
      offlineData.setUpload(false);
      offlineData.setDealType("03");
      CacheUtils.with(context).put(GZQRLib.getAppUserId(context) + offlineTripKey,
            GsonUtils.toString(offlineData));
   }

   public static void setUploaded(Context context, boolean success) {
      OfflineData offlineData = load(context);
      // An empty record has no user id, so nothing is written back for it.
      if (TextUtils.isEmpty(offlineData.getUserid())) return;

      offlineData.setUpload(success);
      CacheUtils.with(context).put(GZQRLib.getAppUserId(context) + offlineTripKey,
            GsonUtils.toString(offlineData));
   }

   public static OfflineData load(Context context) {

      String offlineBeanJson = CacheUtils.with(context).get(GZQRLib.getAppUserId(context) + offlineTripKey);
      if (TextUtils.isEmpty(offlineBeanJson)) {
         return new OfflineData();
      } else {
         return GsonUtils.toBean(offlineBeanJson, OfflineData.class);
      }
   }

   public static void recordSelfHelpCount(Context context) {
      try {
         Calendar calendar = Calendar.getInstance();
         // Calendar.MONTH counts from 0, hence the +1, so March is stored as 3.
         int month = calendar.get(Calendar.MONTH) + 1;
         int day = calendar.get(Calendar.DATE);
         // This key has no user prefix, so all users share one list. Each call appends an entry
         // and rewrites the whole list, and any failure is logged rather than thrown.
         String caches = CacheUtils.with(context).get("key_self_help_count");
         List<SelfUpdateCountBean> list = new Gson().fromJson(caches,
               new TypeToken<List<SelfUpdateCountBean>>() {
               }.getType());
         if (list == null) {
            list = new ArrayList<>();
         }
         SelfUpdateCountBean selfUpdateCountBean = new SelfUpdateCountBean(month, day,
               calendar.getTimeInMillis());
         list.add(selfUpdateCountBean);
         CacheUtils.with(context).put("key_self_help_count", GsonUtils.toString(list));
      } catch (Exception e) {
         MLog.exception(e);
      }
   }

   public static long getDealTimeSeconds(Context context) {
      OfflineData offlineData = load(context);
      // Returns 0 when no deal time is stored; otherwise the time string is parsed to epoch
      // seconds, which also gives 0 when it does not match the pattern.
      if (offlineData == null || offlineData.getDealTime() == null) {
         return 0;
      }
      return DateUtils.parseDateToSeconds(offlineData.getDealTime(), "yyyy-MM-dd HH:mm:ss");
   }


   public static boolean hasUser(Context context) {
      OfflineData offlineData = load(context);
      return offlineData != null && offlineData.getUserid() != null;
   }

   /**
    * A missing record counts as uploaded, so only a saved trip that has not been marked uploaded
    * returns false.
    */
   public static boolean isUploaded(Context context) {
      OfflineData offlineData = load(context);
      if (offlineData == null || offlineData.getUserid() == null) {
         return true;
      } else {
         return offlineData.isUpload();
      }
   }
}
