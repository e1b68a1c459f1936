/*
 * Wraps one private SharedPreferences file as a single shared instance with typed getters and
 * setters. The instance is built when Holder is first touched inside getIns, and it opens the file
 * through the BaseApp application context, so that context must exist before the first getIns
 * call. saveDeviceData stores object values as Base64 text of Java serialization, and
 * getDeviceData rebuilds them. Every write uses apply, so changes are visible in memory at once
 * and reach disk asynchronously.
 */
package com.fenvolin.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.fenvolin.common.base.BaseApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class OldSPUtils {

    private String NAME = "subway_preference";

    private SharedPreferences mSharePreference;

    /**
     * The JVM initialises Holder once, on first access, so the instance is built lazily without
     * explicit locking.
     */
    public static final class Holder{

        private static OldSPUtils sIns = new OldSPUtils();

        private Holder() {}

    }

    public static OldSPUtils getIns(){

        return Holder.sIns;

    }

    private OldSPUtils() {

        mSharePreference = BaseApp.Companion.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);

    }

    /**
     * Reading a key with a getter of a different type than it was stored with makes
     * SharedPreferences throw ClassCastException.
     */
    public int get(String key, int defValue){

        return mSharePreference.getInt(key, defValue);

    }

    public long get(String key, long defValue){

        return mSharePreference.getLong(key, defValue);

    }

    public boolean get(String key, boolean defValue){

        return mSharePreference.getBoolean(key, defValue);

    }

    public String get(String key, String value){

        return mSharePreference.getString(key, value);

    }

    /**
     * Returns null for a missing key or a failed decode. The cast to T is unchecked, so a wrong
     * type surfaces only where the caller uses the value.
     */
    public <T> T getDeviceData(String key){
        String base64 = mSharePreference.getString(key, null);
        if (base64 == null){
            return null;
        }

        byte[] base64Bytes = Base64.decode(base64.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
        ObjectInputStream ois = null;
        T value = null;
        try {
            ois = new ObjectInputStream(bais);
            value = (T) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public void removeKey(String key){
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * value must be serializable, otherwise writeObject throws and false is returned. A true
     * result means apply has queued the write, not that it is on disk yet.
     */
    public <T> boolean saveDeviceData(String key, T value){

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            String encode = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            mSharePreference.edit().putString(key, encode).apply();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public void set(String key, int value){

        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putInt(key, value);
        editor.apply();

    }

    public void set(String key, long value){

        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putLong(key, value);
        editor.apply();

    }

    public void set(String key, boolean value){

        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putBoolean(key, value);
        editor.apply();

    }

    public void set(String key, String value){

        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putString(key, value);
        editor.apply();

    }

}
