// Stand-in for the UnionPay payment control (not on any registry): hands the order number to the
// UnionPay app if one is installed; it never pays anything itself.
package com.unionpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UPPayAssistEx {
    /** The control was started. */
    public static final int PLUGIN_VALID = 0;
    /** No UnionPay app to start. */
    public static final int PLUGIN_NOT_FOUND = 2;

    /**
     * @param mode "00" production, "01" test
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("uppay://pay?tn=" + orderInfo + "&mode=" + mode));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) return PLUGIN_NOT_FOUND;
        try {
            context.startActivity(intent);
            return PLUGIN_VALID;
        } catch (ActivityNotFoundException e) {
            return PLUGIN_NOT_FOUND;
        }
    }
}
