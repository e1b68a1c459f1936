/*
 * Static shortcuts onto BaseApp for callers outside it: the application context, and exiting the
 * app.
 */
package com.fenvolin.xiansubway.core;

import android.app.Activity;
import android.content.Context;

import com.fenvolin.common.base.BaseApp;

/**
 * The running application as the old generation reads it: the one {@link BaseApp}.
 */
public final class App {

    private App() {
    }

    public static Context getAppContext() {
        return BaseApp.getAppContext();
    }

    /** Finishes the activity on top, which ends the app's task. */
    public static void exitApp() {
        BaseApp app = BaseApp.getBaseApp();
        // Without a BaseApp or a top activity, exitApp does nothing.
        Activity top = app == null ? null : app.topActivity;
        if (top != null) {
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity.
            top.finishAffinity();
        }
    }
}
