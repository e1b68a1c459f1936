/*
 * Covers the masked number and password change on AccountSecurityActivity, plus the confirm button
 * of ModifyPhoneNumActivity. SettingsActivityTest.login returns a server with the account already
 * logged in. tearDown closes that server only when a test made one, because the phone-number test
 * runs without a server. Each screen opened by a click is rebuilt from its recorded Intent. The
 * new password is proven by signing in again through RetrievePasswordActivityTest.signIn.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import standin.old.OldApiServer;

/** From account security (number shown masked) the user changes the password with an SMS code; the phone-number screen's confirm closes it. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {
    private OldApiServer server;

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        if (server != null) server.close();
    }

    @Test
    public void changesPasswordWithSmsCode() throws Exception {
        server = SettingsActivityTest.login("13900000547");
        AccountSecurityActivity activity = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        // The middle four digits are hidden: the first three and last four stay, giving
        // 139****0547.
        assertEquals("139****0547", ((TextView) activity.findViewById(R.id.tv_phone_num)).getText().toString());
        activity.findViewById(R.id.ll_modify_password).performClick();

        ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        modify.findViewById(R.id.btn_get_auth_code).performClick();
        // The SMS code is read from the server once issued; the wait covers the code request
        // finishing after the click.
        SiteInformationActivityTest.waitFor(() -> server.lastCode("13900000547") != null);
        ((EditText) modify.findViewById(R.id.et_auth_code)).setText(server.lastCode("13900000547"));
        ((EditText) modify.findViewById(R.id.et_new_password)).setText("changed77");
        ((EditText) modify.findViewById(R.id.et_new_password_confirm)).setText("changed77");
        modify.findViewById(R.id.btn_confirm).performClick();
        // The success toast shows the change was accepted, and only then is sign-in tried with the
        // new password.
        SiteInformationActivityTest.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("20000", RetrievePasswordActivityTest.signIn("13900000547", "changed77").msg.code);
    }

    @Test
    public void modifyPhoneNumConfirmCloses() {
        ModifyPhoneNumActivity activity = Robolectric.buildActivity(ModifyPhoneNumActivity.class).setup().get();
        activity.findViewById(R.id.btn_confirm).performClick();
        // Confirming finishes the screen at once, so no wait or server is involved.
        assertTrue(activity.isFinishing());
    }
}
