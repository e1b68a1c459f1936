/*
 * Shows toasts on the given context. Info, success and plain messages all go through show with the
 * short duration, and only errors stay on screen for the long duration.
 */
package com.fenvolin.xiansubway.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short notices to the user (info, success, error), shown as toasts.
 */
public final class MessageUtil {

    private MessageUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showInfo(Context context, String message) {
        show(context, message);
    }

    public static void showSuccess(Context context, String message) {
        show(context, message);
    }

    /**
     * Errors bypass show() in order to use the long duration.
     */
    public static void showError(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
