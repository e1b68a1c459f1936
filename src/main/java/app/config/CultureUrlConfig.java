/*
 * Keeps a URL in a static field, so getUrl and setUrl on any instance read and change that one
 * shared value.
 */
package app.config;

public final class CultureUrlConfig {
    public static final CultureUrlConfig INSTANCE = new CultureUrlConfig();
    public static String url = "https://portal.example/front/#/subway-culture";

    public final String getUrl() {
        return CultureUrlConfig.url;
    }

    public final void setUrl(String url) {
        CultureUrlConfig.url = url;
    }
}
