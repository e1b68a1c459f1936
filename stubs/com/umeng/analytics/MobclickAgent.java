// Stand-in for Umeng statistics (not on Maven Central): page statistics and events are not sent anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Every method does nothing here; Umeng records and uploads these statistics.
 */
public class MobclickAgent {
    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }
}
