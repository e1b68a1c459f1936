/*
 * Reads the app's version code from the package manager, and the OS release, model and
 * manufacturer from Build.
 */
package com.fenvolin.xiansubway.util;

import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The phone and the app's version, as request parameters.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /**
     * Reads the int versionCode field of this app's own package and returns 0 if the package
     * lookup fails.
     */
    public static int getVersionCode() {
        try {
            return AppContextHolder.getContext().getPackageManager()
                    .getPackageInfo(AppContextHolder.getContext().getPackageName(), 0).versionCode;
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
