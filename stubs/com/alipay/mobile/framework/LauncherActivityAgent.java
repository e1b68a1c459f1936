// Stand-in for mPaaS's launcher activity agent (mPaaS is not served): the launch screen calls
// preInit and postInit on it; the program's own subclass decides where the app goes next.
package com.alipay.mobile.framework;

import android.app.Activity;

public class LauncherActivityAgent {
    public void preInit(Activity activity) {
    }

    public void postInit(Activity activity) {
    }
}
