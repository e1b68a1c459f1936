// Stand-in for the mPaaS framework entry (not served): answers the running Application.
package com.mpaas.framework.adapter.api;

import android.content.Context;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public final class MPFramework {
    private MPFramework() {
    }

    public static Context getApplicationContext() {
        return LauncherApplicationAgent.getInstance().getApplicationContext();
    }
}
