/*
 * Shows toasts through the application context from AppContextHolder, so callers need no Activity.
 * The int overload takes a string resource id, and only showLong uses the long duration.
 */
package com.fenvolin.xiansubway.util;

import android.widget.Toast;

/**
 * Short and long toasts over the application context.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(AppContextHolder.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
