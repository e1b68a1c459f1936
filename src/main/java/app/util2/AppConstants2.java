package app.util2;

public final class AppConstants2 {
    public static String channelId = "";
    public static String defaultCode = "100000";
    public static String deviceId = "";
    public static String regionName = "";
    public static String sessionKey = "";

    public static final String getSessionKey() {
        return sessionKey;
    }

    public static final void setSessionKey(String str) {
        sessionKey = str;
    }

    public static final String getDeviceId() {
        return deviceId;
    }

    public static final void setDeviceId(String str) {
        deviceId = str;
    }

    public static final String getRegionName() {
        return regionName;
    }

    public static final void setRegionName(String str) {
        regionName = str;
    }

    public static final String getChannelId() {
        return channelId;
    }

    public static final void setChannelId(String str) {
        channelId = str;
    }

    public static final String getDefaultCode() {
        return defaultCode;
    }

    public static final void setDefaultCode(String str) {
        defaultCode = str;
    }
}
