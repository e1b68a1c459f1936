/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed getters and
 * setters. getInstance builds it from AppContextHolder.getContext(), so that context must be set
 * before the first call. The method is synchronized so two threads cannot create two instances.
 * Writes use apply(), which updates the in-memory values at once and saves to disk in the
 * background, so a read right after a put sees the new value.
 */
package com.fenvolin.xiansubway.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The old generation's settings store (one SharedPreferences file).
 */
public final class PrefsManager {

    private static final String NAME = "xiansubway_prefs";
    private static PrefsManager instance;

    private final SharedPreferences prefs;

    private PrefsManager(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager(AppContextHolder.getContext());
        }
        return instance;
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    /**
     * The overloads choose the typed method by the type of the default or value. A String default
     * reads a string, and a boolean default reads a boolean.
     */
    public String get(String key, String def) {
        return getString(key, def);
    }

    public boolean get(String key, boolean def) {
        return getBoolean(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, long value) {
        putLong(key, value);
    }
}
