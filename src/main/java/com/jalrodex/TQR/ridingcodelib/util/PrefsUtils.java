/*
 * Stores SDK values in one private preferences file, choosing the typed getter or setter from the
 * runtime type of the default or of the value. Anything other than Integer, Long or Boolean is
 * written and read as text.
 */
package com.jalrodex.TQR.ridingcodelib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 本地数据（用户、密钥、发卡方授权、电子卡状态），按值的类型存取。
 */
public class PrefsUtils {
    private static final String NAME = "riding_code_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The default's type picks the getter, so a read must pass a default of the same type the
     * value was written with. Reading a stored Long with a String default, for example, fails
     * inside SharedPreferences.
     */
    public static Object getPref(String key, Object defValue, Context context) {
        SharedPreferences sp = prefs(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        }
        // A null default falls back to null. Any other object, such as a Double, is read with its
        // String.valueOf text as the default.
        return sp.getString(key, defValue == null ? null : String.valueOf(defValue));
    }

    public static void putPref(String key, Object value, Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // commit writes synchronously, and its boolean result is ignored here.
        editor.commit();
    }

    public static void clearPrefs(Context context) {
        // Removes every key in this file, the stored user id included.
        prefs(context).edit().clear().commit();
    }
}
