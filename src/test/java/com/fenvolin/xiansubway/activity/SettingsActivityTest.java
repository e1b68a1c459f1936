/*
 * Signs an account in through the API client against a local OldApiServer, then uses the settings
 * screen's exit button and its confirmation dialog, and checks that the session is cleared and
 * home is started. The static login helper is also used by other tests. It points the old.api.url
 * property at the server it starts, so whoever calls it must close that server and clear the
 * property afterwards, as tearDown does here.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.ApiV2AppUserLoginPostReq;
import com.fenvolin.xiansubway.model.LoginAndRegisterResDtoResult;
import com.fenvolin.xiansubway.model.LoginReqDto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.old.OldApiServer;

/** A signed-in user signs out from the settings screen and lands on the home screen signed out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Filled from login inside the test so tearDown can close it; it stays null if the test fails
     * before login returns, hence the null check there.
     */
    private OldApiServer server;

    /** Signs the account in on the old server stand-in (which it starts), after the previous session is cleared. */
    public static OldApiServer login(String mobile) throws Exception {
        // Cleared first so a session left by an earlier test cannot make isLogin true before this
        // login has run.
        UserSession.clearSession();
        OldApiServer server = new OldApiServer();
        // Set before the login request so that the call below reaches this server rather than any
        // other address.
        System.setProperty("old.api.url", server.url());
        server.addAccount(mobile, "pw1");
        ApiV2AppUserLoginPostReq login = new ApiV2AppUserLoginPostReq();
        login._requestBody = new LoginReqDto();
        login._requestBody.mobile = mobile;
        login._requestBody.password = "pw1";
        // The data of the login answer is saved as the session, and that is what makes
        // UserSession.isLogin true for the caller.
        UserSession.saveLoginInfo(ApiClient.getInstance().<LoginAndRegisterResDtoResult>execute(login).data);
        return server;
    }

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        if (server != null) server.close();
    }

    @Test
    public void logsOut() throws Exception {
        server = login("13900000521");
        assertTrue(UserSession.isLogin());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.findViewById(R.id.btn_exit).performClick();
        // The exit button only opens a confirmation dialog; the sign-out happens on its positive
        // button.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work the confirmation posted, so the session clear and the start of
        // home have happened before the asserts read them.
        ShadowLooper.idleMainLooper();

        assertFalse(UserSession.isLogin());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
