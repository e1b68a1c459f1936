/*
 * Tests AboutActivity against a TransitStandIn reached through transit.api.url. The version row
 * shows the app version, and tapping it asks the server for an update. With no update published,
 * the activity reports that in a toast, which waitFor, taken from ModifyPasswordActivityTest,
 * polls for.
 */
package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.transit.TransitStandIn;

/** About: the version row asks the backend for an update; none published means "already newest". */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class AboutActivityTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void versionRowChecksForUpdate() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("v2.6.9.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        // The click goes to the whole ll_version row, not to the version text itself.
        activity.findViewById(R.id.ll_version).performClick();
        // The update check answers asynchronously, so the test polls until the latest toast
        // carries the up-to-date message.
        waitFor(() -> "当前已是最新版".equals(ShadowToast.getTextOfLatestToast()));
    }
}
