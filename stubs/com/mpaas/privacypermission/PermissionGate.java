// Stand-in for mPaaS's privacy gate (mPaaS is not served): holds start-up until the user agrees;
// here nothing waits, the app's own screens ask.
package com.mpaas.privacypermission;

import android.content.Context;

public class PermissionGate {
    private static final PermissionGate INSTANCE = new PermissionGate();

    public static PermissionGate getInstance() {
        return INSTANCE;
    }

    public void waitForUserConform(Context context, Object microApplicationContext) {
    }
}
