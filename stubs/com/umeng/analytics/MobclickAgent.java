// Stand-in for Umeng statistics (not on Maven Central): page statistics are not sent anywhere.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onPageStart(String viewName) {
    }

    public static void onPageEnd(String viewName) {
    }
}
