package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.transit.TransitStandIn;

/** Settings: confirming logout logs the user out and the buttons follow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SettingActivityTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
    }

    @After
    public void tearDown() {
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void confirmedLogoutLogsOut() throws Exception {
        ModifyPasswordActivityTest.login(server, "13900000121");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView logout = activity.findViewById(R.id.tv_logout);
        // This is the label the row shows while logged in; it checks that the page saw the login
        // made in `login`.
        assertEquals("退出当前账号", logout.getText().toString());

        logout.performClick();
        // The confirm dialog shows asynchronously; the test takes it from `ShadowDialog` once one
        // exists.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();

        // The label switches to the logged-out text, and only then are the login state and the
        // hidden deletion row checked.
        waitFor(() -> "登录账号".equals(logout.getText().toString()));
        assertFalse(UserInfoManager.INSTANCE.isLogin());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_unregister).getVisibility());
    }
}
