/*
 * Converts between JSON text, Gson trees, maps, org.json objects and typed beans using Gson. Each
 * call creates a fresh Gson. The string serialiser leaves HTML characters unescaped, and the tree
 * and map overloads of toBean both pass through it.
 */
package com.melrerex.gzmetrolite.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtils {

    /**
     * Goes through toString, so the tree is printed and then parsed again into clazz; null input
     * gives null.
     */
    public static <T> T toBean(JsonElement json, Class<T> clazz) {
        if (json != null) {
            return new Gson().fromJson(toString(json), clazz);
        }

        return null;
    }

    /**
     * Null or empty text gives null without calling Gson.
     */
    public static <T> T toBean(String jsonData, Class<T> clazz) {
        if (!MiscUtils.isEmpty(jsonData)) {
            return new Gson().fromJson(jsonData, clazz);
        }
        return null;
    }

    public static <T> T toBean(Map<String, Object> jsonMap, Class<T> clazz) {
        if (jsonMap != null) {
            return new Gson().fromJson(toString(jsonMap), clazz);
        }
        return null;
    }

    /**
     * Returns null when the text is not a valid JSON object; the parse error is logged.
     */
    public static JSONObject toJson(String jsonData) {
        try {
            JSONObject object = new JSONObject(jsonData);
            return object;
        } catch (JSONException exception) {
            MLog.exception(exception);
        }
        return null;
    }

    public static JSONObject toJson(Map data) {
        String jsonData = new Gson().toJson(data);
        try {
            JSONObject object = new JSONObject(jsonData);
            return object;
        } catch (JSONException exception) {
            MLog.exception(exception);
        }
        return null;
    }

    /**
     * Reads the array as raw JsonElements first and then converts each element with clazz, because
     * a TypeToken cannot carry the erased T. A two-object array gives a two-item list, while empty
     * text or a JSON null gives null.
     */
    public static <T> ArrayList<T> toList(String jsonData, Class<T> clazz) {
        if (MiscUtils.isEmpty(jsonData)) {
            return null;
        }

        Type type = new TypeToken<ArrayList<JsonElement>>() {
        }.getType();
        ArrayList<JsonElement> jsonElements = new Gson().fromJson(jsonData, type);

        if (jsonElements == null) {
            return null;
        }
        ArrayList<T> result = new ArrayList<T>();
        for (JsonElement json : jsonElements) {
            result.add((T) new Gson().fromJson(json, clazz));
        }
        return result;
    }

    /**
     * Gson fills Object values with its default types, so a number such as 3 comes back as the
     * Double 3.0.
     */
    public static Map<String, Object> toMap(String jsonData) {
        return new Gson().fromJson(jsonData, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public static String toString(Object object) {
        return new GsonBuilder().disableHtmlEscaping().create().toJson(object);
    }

    public static Map<String, String> toStringMap(String jsonData) {
        return new Gson().fromJson(jsonData, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
