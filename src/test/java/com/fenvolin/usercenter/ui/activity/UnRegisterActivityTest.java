package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.xiansubway.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.code.AccountCodeServer;
import standin.transit.TransitStandIn;

/** Account deletion: an unfinished ride order blocks it; with nothing open the account is deleted and logged out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UnRegisterActivityTest {
    private TransitStandIn server;
    private AccountCodeServer codeServer;
    private TransitStandIn.Account account;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        codeServer = new AccountCodeServer().start();
        System.setProperty("transit.api.url", server.url());
        System.setProperty("code.api.url", codeServer.url());
        account = ModifyPasswordActivityTest.login(server, "13900000171");
        // The same account id and login name are opened on the code server, so both backends know
        // this user.
        codeServer.openAccount(account.loginAccountId, account.loginName);
    }

    @After
    public void tearDown() {
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        System.clearProperty("code.api.url");
        codeServer.stop();
        server.stop();
    }

    /**
     * The page is built only when called, so anything a test adds to the account beforehand is
     * seen when deletion is checked.
     */
    private void confirmDeletion() throws Exception {
        UnRegisterActivity activity = Robolectric.buildActivity(UnRegisterActivity.class).setup().get();
        activity.findViewById(R.id.tv_unregister).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The positive button of the confirm dialog starts the actual deletion request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
    }

    @Test
    public void unfinishedOrderBlocksDeletion() throws Exception {
        Map<String, Object> order = new HashMap<>();
        order.put("orderType", 0);
        order.put("completeStatus", 2);
        // One order with these fields is enough for the backend to refuse deletion.
        account.subwayOrders.add(order);
        confirmDeletion();

        // Refusal is shown only as a toast, and the user stays logged in.
        waitFor(() -> "请确认账号下没有未完成的行程和未支付的订单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserInfoManager.INSTANCE.isLogin());
    }

    @Test
    public void clearAccountIsDeleted() throws Exception {
        confirmDeletion();

        // The success toast is shown, and the app is logged out.
        waitFor(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoManager.INSTANCE.isLogin());
        assertTrue(server.tokens.isEmpty());
    }
}
