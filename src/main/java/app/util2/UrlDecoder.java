/*
 * Decodes percent-encoded text as UTF-8 using URLDecoder rules, so "+" becomes a space. Null or
 * empty input returns an empty string, as does the encoding-failure branch.
 */
package app.util2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class UrlDecoder {
    public static final UrlDecoder instance = new UrlDecoder();

    public final String decodeUrl(String url) {
        if (url == null || url.length() == 0) {
            return "";
        }
        try {
            String decode = URLDecoder.decode(url, "UTF-8");
            return decode;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
