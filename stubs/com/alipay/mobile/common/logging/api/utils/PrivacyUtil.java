// Stand-in for mPaaS's privacy-consent flag (mPaaS is not served): the user's answer, kept on the device.
package com.alipay.mobile.common.logging.api.utils;

import android.content.Context;

public class PrivacyUtil {
    private static final String PREFS = "mpaas_privacy";

    public static boolean NEW_PRIVACY = false;

    public static void setAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed).apply();
    }

    public static boolean isUserAgreed(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("agreed", false);
    }
}
