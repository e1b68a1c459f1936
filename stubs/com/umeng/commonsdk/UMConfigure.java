// Stand-in for Umeng's configuration entry (not served): statistics are not collected.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {
    }
}
