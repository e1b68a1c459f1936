/*
 * Wraps one private SharedPreferences file that every instance shares, so with() can be called
 * freely. get returns an empty string for a missing key, and put and remove write in the
 * background through apply().
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** SDK 本地缓存 (SharedPreferences) */
public class CacheUtils {
    private final SharedPreferences prefs;

    private CacheUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("gz_metro_lite", Context.MODE_PRIVATE);
    }

    public static CacheUtils with(Context context) {
        return new CacheUtils(context);
    }

    public String get(String key) {
        return prefs.getString(key, "");
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
