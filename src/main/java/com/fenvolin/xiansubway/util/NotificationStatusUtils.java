/*
 * Asks NotificationManagerCompat whether the app's notifications are enabled, reading the current
 * system setting on each call with no caching.
 */
package com.fenvolin.xiansubway.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationStatusUtils {

    private NotificationStatusUtils() {
    }

    /** Whether the user lets the app show notifications. */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
