/*
 * Encodes text with URLEncoder in UTF-8, so spaces become "+" rather than the %20 of
 * ParamEncoder.encode.
 */
package com.fenvolin.xiansubway.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text put into request bodies, URL-encoded (UTF-8).
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String encode(String text) {
        // Null passes through as null rather than as an empty string.
        if (text == null) {
            return null;
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
