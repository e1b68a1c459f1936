/*
 * Reads device facts: the app version name, a device id and a local IPv4 address. The version and
 * address getters give an empty string when the lookup fails. getDeviceId always returns a
 * non-empty id by falling back to a UUID stored through CacheUtils.
 */
package com.melrerex.gzmetrolite.utils;

import android.content.Context;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class DeviceUtils {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** ANDROID_ID, or a UUID kept in the SDK cache when there is none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            // The stored UUID is reused on later calls, so the id stays the same until the app
            // data is cleared.
            id = CacheUtils.with(context).get("device_id");
            if (id.isEmpty()) {
                id = java.util.UUID.randomUUID().toString();
                CacheUtils.with(context).put("device_id", id);
            }
        }
        return id;
    }

    /** The first non-loopback IPv4 address, or "". */
    public static String getClientIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    // Interfaces are walked in the order the system lists them. IPv6 addresses are
                    // skipped, so a device with only IPv6 gives "".
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) return a.getHostAddress();
                }
            }
        } catch (Exception e) {
            MLog.exception(e);
        }
        return "";
    }
}
