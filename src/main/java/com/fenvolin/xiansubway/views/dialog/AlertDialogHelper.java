/*
 * Builds and shows an AlertDialog in one call and returns it already showing, so callers can keep
 * it and dismiss it later.
 */
package com.fenvolin.xiansubway.views.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A plain two-button alert: title, message, the negative then the positive button.
 */
public final class AlertDialogHelper {
    private AlertDialogHelper() {
    }

    /**
     * A null listener still dismisses the dialog when its button is pressed, because AlertDialog
     * buttons dismiss the dialog themselves. With cancelable false, neither back nor a tap outside
     * closes it.
     */
    public static AlertDialog show(Context context, String title, String message, String negativeText, String positiveText,
                                   boolean cancelable, DialogInterface.OnClickListener negativeListener,
                                   DialogInterface.OnClickListener positiveListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setNegativeButton(negativeText, negativeListener)
                .setPositiveButton(positiveText, positiveListener)
                .show();
    }
}
