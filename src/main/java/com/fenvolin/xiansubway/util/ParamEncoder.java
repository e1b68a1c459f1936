package com.fenvolin.xiansubway.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Activity parameters handed to web pages: URL-encoding, "a=1&b=2" to a map and back.
 */
public final class ParamEncoder {

    private ParamEncoder() {
    }

    public static String encode(String text) {
        return Uri.encode(text);
    }

    /** "a=1&b=2" to its pairs, in order. */
    public static Map<String, String> toMap(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query == null) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            map.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return map;
    }

    public static String toQuery(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return query.toString();
    }
}
