/*
 * Checks that SchemeManager.startCommonJump opens another module's screen by its route path. The
 * file also provides startRouter, which other tests call before any ARouter navigation. ARouter
 * keeps the first application it was initialized with, so startRouter tears the router down and
 * lets the current MApplication initialize it again.
 */
package com.fenvolin.common.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolin.common.manager.SchemeManager;
import com.fenvolin.usercenter.ui.activity.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridato.metro.xian.app.MApplication;

/** A module path given to SchemeManager opens its screen once the application has started the router. */
@RunWith(RobolectricTestRunner.class)
public class ModuleRoutesTest {

    /** Starts the router for this test's application (ARouter keeps the first one it was given). */
    public static void startRouter() {
        // Debug mode is set before initialization, which is when ARouter reads it.
        ARouter.openDebug();
        try {
            // destroy throws InitException when ARouter was never initialized, which happens for
            // the first caller in a run.
            ARouter.getInstance().destroy();
        } catch (InitException notStartedYet) {
            // the first test of the run
        }
        ((MApplication) RuntimeEnvironment.getApplication()).initSdks();
    }

    @Test
    public void routePathOpensTheModuleScreen() {
        startRouter();
        SchemeManager.startCommonJump("/user_center/ModifyPasswordActivity", false, false, null, "");
        // The jump starts from the application, so the Intent is read from the application shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
    }
}
