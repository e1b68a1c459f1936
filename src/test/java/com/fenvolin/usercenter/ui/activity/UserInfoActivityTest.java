/*
 * Checks that changing the nickname in UserInfoActivity reaches both the screen and the account
 * held by the local TransitStandIn server. setUp publishes the server's address under
 * transit.api.url. tearDown logs out before clearing the property and stopping the server.
 */
package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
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

/** Profile: a new nickname from the dialog is saved on the backend and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UserInfoActivityTest {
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
    public void nicknameDialogSavesNickname() throws Exception {
        TransitStandIn.Account account = ModifyPasswordActivityTest.login(server, "13900000111");
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        // The click opens the nickname dialog, which is then found as ShadowDialog's latest
        // dialog. The wait covers the dialog appearing after the click rather than at once.
        activity.findViewById(R.id.ll_change_nickname).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_change_nickname)).setText("小西");
        dialog.findViewById(R.id.ll_confirm).performClick();

        // Waiting on the label first means the save round trip has finished, so the account field
        // checked next already holds the new name.
        waitFor(() -> "小西".equals(((TextView) activity.findViewById(R.id.tv_nick_name)).getText().toString()));
        assertEquals("小西", account.nickName);
    }
}
