package com.fenvolin.xiansubway.util;

import android.text.TextUtils;

public final class StringUtils2 {

    private StringUtils2() {
    }

    /** An http or https address. */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
