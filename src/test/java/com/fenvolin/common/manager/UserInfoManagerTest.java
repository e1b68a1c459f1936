/*
 * Tests UserInfoManager against a TransitStandIn found through transit.api.url. A login must fetch
 * the card number asynchronously. A later login with the same info, after the server has revoked
 * its tokens, must end logged out. waitFor wraps the shared poller and asserts afterwards, so a
 * condition that is still false fails the test at that point.
 */
package com.fenvolin.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.common.model.LoginInfo;
import com.google.gson.Gson;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.transit.TransitStandIn;

/** Login state: a login opens the ride card on the backend; a revoked token logs the user out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UserInfoManagerTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
    }

    @After
    public void tearDown() {
        UserInfoManager.INSTANCE.logout();
        // Idling after logout runs anything logout posted to the main thread before the server
        // stops.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("transit.api.url");
        server.stop();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void loginOpensCardAndRevokedTokenLogsOut() throws Exception {
        TransitStandIn.Account account = server.createAccount("13812345678", "abc12345");
        LoginInfo info = new Gson().fromJson(new Gson().toJson(server.loginInfo(account, 1)), LoginInfo.class);

        UserInfoManager.INSTANCE.login(info);
        waitFor(() -> UserInfoManager.INSTANCE.getCardNo() != null);
        assertEquals(account.cardNo, UserInfoManager.INSTANCE.getCardNo());
        // With false as the argument, the 11-digit login name is grouped 3, 4 and 4 with spaces.
        assertEquals("138 1234 5678", UserInfoManager.INSTANCE.getDisplayLoginName(false));

        server.revokeTokens(account);
        // The second login reuses info whose token the server has just revoked; the manager must
        // end logged out.
        UserInfoManager.INSTANCE.login(info);
        waitFor(() -> !UserInfoManager.INSTANCE.isLogin());
        assertFalse(UserInfoManager.INSTANCE.isLogin());
    }
}
