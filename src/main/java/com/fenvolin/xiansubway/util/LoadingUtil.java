/*
 * Keeps at most one dialog in a static field. show always dismisses the previous dialog first, and
 * dismiss clears the field, so a second dismiss does nothing.
 */
package com.fenvolin.xiansubway.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one "loading" spinner dialog over the current screen.
 */
public final class LoadingUtil {

    private static ProgressDialog dialog;

    private LoadingUtil() {
    }

    public static void show(Activity activity) {
        dismiss();
        // The previous dialog is already gone here, so a null or finishing activity ends with no
        // dialog shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
