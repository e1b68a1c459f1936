// Stand-in for Tencent MMKV (not on Maven Central; native library): a key-value store kept in
// SharedPreferences, values tagged by type. Strings and byte arrays share one form, as in MMKV.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

public class MMKV {
    private static Context sContext;
    private static MMKV sDefault;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return sContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (sDefault == null) {
            if (sContext == null) {
                try {
                    // MMKV throws when initialize() was never called; here the current application
                    // is found by reflection, and the call throws only if that fails or yields
                    // null.
                    Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                    sContext = (Context) app;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("You should Call MMKV.initialize() first.", e);
                }
            }
            if (sContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
            sDefault = new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return sDefault;
    }

    private boolean put(String key, String tagged) {
        // Each write is committed synchronously to SharedPreferences on disk, where MMKV writes
        // into memory-mapped files.
        return prefs.edit().putString(key, tagged).commit();
    }

    private String raw(String key) {
        return prefs.getString(key, null);
    }

    public boolean encode(String key, boolean value) { return put(key, "z:" + value); }
    public boolean encode(String key, int value) { return put(key, "i:" + value); }
    public boolean encode(String key, long value) { return put(key, "l:" + value); }
    public boolean encode(String key, float value) { return put(key, "f:" + value); }
    public boolean encode(String key, double value) { return put(key, "d:" + value); }

    public boolean encode(String key, String value) {
        if (value == null) { removeValueForKey(key); return true; }
        return encode(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public boolean encode(String key, byte[] value) {
        if (value == null) { removeValueForKey(key); return true; }
        return put(key, "b:" + Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) { removeValueForKey(key); return true; }
        Parcel parcel = Parcel.obtain();
        parcel.writeStringList(new java.util.ArrayList<>(value));
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return put(key, "t:" + Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) { removeValueForKey(key); return true; }
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return put(key, "p:" + Base64.encodeToString(bytes, Base64.NO_WRAP));
    }

    private String value(String key, char tag) {
        String raw = raw(key);
        if (raw == null || raw.length() < 2 || raw.charAt(0) != tag) return null;
        return raw.substring(2);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = value(key, 'z');
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public int decodeInt(String key, int defaultValue) {
        String v = value(key, 'i');
        return v == null ? defaultValue : Integer.parseInt(v);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = value(key, 'l');
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public float decodeFloat(String key, float defaultValue) {
        String v = value(key, 'f');
        return v == null ? defaultValue : Float.parseFloat(v);
    }

    public double decodeDouble(String key, double defaultValue) {
        String v = value(key, 'd');
        return v == null ? defaultValue : Double.parseDouble(v);
    }

    public byte[] decodeBytes(String key) {
        String v = value(key, 'b');
        return v == null ? null : Base64.decode(v, Base64.NO_WRAP);
    }

    public String decodeString(String key, String defaultValue) {
        byte[] bytes = decodeBytes(key);
        return bytes == null ? defaultValue : new String(bytes, StandardCharsets.UTF_8);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        String v = value(key, 't');
        if (v == null) return defaultValue;
        byte[] bytes = Base64.decode(v, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        parcel.readStringList(list);
        parcel.recycle();
        return new HashSet<>(list);
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String v = value(key, 'p');
        if (v == null) return null;
        byte[] bytes = Base64.decode(v, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        try {
            @SuppressWarnings("unchecked")
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
