/*
 * Checks text for emptiness and for being a web address, accepting null for both.
 */
package com.fenvolin.xiansubway.util;

import android.webkit.URLUtil;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** An http(s) address with a host. */
    public static boolean isValidUrl(String url) {
        return url != null && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) && android.net.Uri.parse(url).getHost() != null;
    }
}
