// Stand-in for the UnionPay payment SDK (not served): no payment app is started and nothing is
// paid; the order stays unpaid.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    /** The SDK's answer when its payment plug-in is missing. */
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
