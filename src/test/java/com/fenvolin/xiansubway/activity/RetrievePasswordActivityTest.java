/*
 * Resets a forgotten password: the test adds an account with an old password, requests an SMS
 * code, types the code the server recorded and a new password twice, and confirms. The screen must
 * finish, and signing in with the new password must succeed. The static signIn helper is also used
 * by other tests to read back what the old server holds.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.LoginReqDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** A user who forgot the password gets a code by SMS and sets a new one; it signs in. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {
    private OldApiServer server;

    /** The old server's answer to a sign-in with this number and password. */
    public static LoginAndRegisterResDtoResult signIn(String mobile, String password) throws Exception {
        ApiV2AppUserLoginPostReq login = new ApiV2AppUserLoginPostReq();
        login._requestBody = new LoginReqDto();
        login._requestBody.mobile = mobile;
        login._requestBody.password = password;
        // The result type is inferred from this method's return type.
        return ApiClient.getInstance().execute(login);
    }

    @After
    public void tearDown() {
        // The property is cleared before the server closes. server is assigned in the test, so
        // tearDown assumes the test reached that point.
        System.clearProperty("old.api.url");
        server.close();
    }

    @Test
    public void resetsPasswordWithSmsCode() throws Exception {
        server = new OldApiServer();
        System.setProperty("old.api.url", server.url());
        // The account starts with a different password, so a later sign-in with "newpass22"
        // succeeding proves the reset took effect.
        server.addAccount("13900000532", "oldpass11");
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("13900000532");
        activity.findViewById(R.id.tv_check_code).performClick();
        // The code exists only after the app's request reaches the server, so the test waits for
        // lastCode.
        SiteInformationActivityTest.waitFor(() -> server.lastCode("13900000532") != null);

        ((EditText) activity.findViewById(R.id.et_check_code)).setText(server.lastCode("13900000532"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("newpass22");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("newpass22");
        activity.findViewById(R.id.btn_confirm).performClick();
        // The screen finishes after the server accepts the reset, so finishing marks success.
        SiteInformationActivityTest.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("20000", signIn("13900000532", "newpass22").msg.code);
    }
}
