/*
 * Turns activity parameters stored as JSON object text into URL query text. toMap parses the text
 * into string pairs, toQuery joins them as key=value pairs separated by &, and encode escapes each
 * value with Uri.encode.
 */
package com.fenvolin.xiansubway.util;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity parameters (a JSON object in text) as URL query text.
 */
public final class ParamEncoder {
    private ParamEncoder() {
    }

    /** URL-encodes the text (UTF-8); null gives "". */
    public static String encode(String text) {
        return text == null ? "" : Uri.encode(text);
    }

    /** The JSON object's entries, in order; text that is no JSON object gives an empty map. */
    public static Map<String, String> toMap(String json) {
        // A LinkedHashMap keeps the pairs in the order the parsed object iterates them, and
        // toQuery emits them in that same order.
        Map<String, String> map = new LinkedHashMap<>();
        try {
            JSONObject object = JSON.parseObject(json);
            if (object != null) {
                for (Map.Entry<String, Object> entry : object.entrySet()) {
                    // Values become strings through String.valueOf, so a nested object or a number
                    // appears as its text, and a JSON null becomes an empty value.
                    map.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
            }
        } catch (RuntimeException e) {
            // Bad text is logged, and the map built so far is returned instead of an exception; it
            // is usually empty.
            LogUtil.log("ParamEncoder", "not a JSON object: " + json);
        }
        return map;
    }

    /** "k1=v1&k2=v2" with each value URL-encoded. */
    public static String toQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) query.append('&');
            // Only values are encoded; keys go in as they are. For {"a":"x y"} the result is
            // a=x%20y, because Uri.encode writes a space as %20.
            query.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }
}
