package com.fenvolin.xiansubway.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The phone and the app's version, sent to web and Flutter pages.
 */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    public static int getVersionCode() {
        Context context = AppContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }
}
