/*
 * Tests BusCodeViewModel end to end against two local servers, TransitStandIn and
 * AccountCodeServer, wired together by CodeRoutes and found through the transit.api.url and
 * code.api.url properties. The test signs withholding on partner, logs the user in through
 * UserInfoManager, calls refreshRidingCode, and polls getCodeDataLiveData until a result code of
 * 00000 arrives. tearDown logs out and stops both servers, so the next test starts with no user.
 */
package com.fenvolin.code.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvolin.code.model.CodeDataInfo;
import com.fenvolin.common.base.BaseApp;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.common.model.LoginInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.code.AccountCodeServer;
import standin.transit.CodeRoutes;
import standin.transit.TransitStandIn;

/** Ride QR code: with Alipay withholding signed, the first refresh imports a key, gets the card issuer's grant through the backend and shows a code the gate accepts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class BusCodeViewModelTest {
    private TransitStandIn transit;
    private AccountCodeServer partner;

    @Before
    public void setUp() throws Exception {
        transit = new TransitStandIn().start();
        partner = new AccountCodeServer().start();
        CodeRoutes.install(transit, partner);
        System.setProperty("transit.api.url", transit.url());
        System.setProperty("code.api.url", partner.url());
    }

    @After
    public void tearDown() {
        UserInfoManager.INSTANCE.logout();
        System.clearProperty("transit.api.url");
        System.clearProperty("code.api.url");
        transit.stop();
        partner.stop();
    }

    @Test
    public void refreshGetsAGrantAndAValidCode() throws Exception {
        TransitStandIn.Account account = transit.createAccount("13900001604", "pw123456");
        partner.openAccount(account.loginAccountId, account.loginName).channel("1").pending = true;
        partner.signWithhold(account.loginAccountId, "1");
        // The server's login map is copied through Gson into LoginInfo, so its token and ids match
        // what the server issued.
        UserInfoManager.INSTANCE.login(new Gson().fromJson(new Gson().toJson(transit.loginInfo(account, 1)), LoginInfo.class));

        BusCodeViewModel vm = new BusCodeViewModel(RuntimeEnvironment.getApplication());
        vm.refreshRidingCode();
        // Up to 400 rounds of idling the main looper and sleeping 25 ms, about ten seconds in
        // total, because the refresh posts its result to the main thread after work done off the
        // test thread.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CodeDataInfo info = vm.getCodeDataLiveData().getValue();
            // Stops at the first value carrying 00000; earlier values may be null or carry another
            // code.
            if (info != null && "00000".equals(info.getResultCode())) break;
            Thread.sleep(25);
        }
        CodeDataInfo info = vm.getCodeDataLiveData().getValue();
        assertEquals("00000", info.getResultCode());
        // This first refresh must report that pre-processing is needed.
        assertTrue(info.getNeedPreProcess());
        // partner must accept the code data and map it to this account.
        assertEquals(account.loginAccountId, partner.verifyRidingCode(info.getCodeData()));
    }
}
