/*
 * Both directions use NO_WRAP, so encoded text has no line breaks and decode expects the same
 * form; encode declares a checked encoding exception.
 */
package com.fenvolin.xiansubway.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 text of bytes and back (no line breaks).
 */
public final class Base64Utils {
    private Base64Utils() {
    }

    public static String encode(byte[] data) throws UnsupportedEncodingException {
        return new String(Base64.encode(data, Base64.NO_WRAP), "UTF-8");
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
