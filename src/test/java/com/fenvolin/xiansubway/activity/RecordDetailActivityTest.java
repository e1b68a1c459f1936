/*
 * Sets up a failed ride of 300 on the account-code server under the signed-in user's id and opens
 * the ride detail screen with a matching failed order. It taps the repay button, then the second
 * payment option in the sheet that appears. The screen must close, and the server must hold one
 * unpaid payment order for channel "2" linked to that ride, with the ride itself still unpaid.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.model.SubwayOrder;
import com.fenvolin.xiansubway.widget.ActionSheetDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.code.AccountCodeServer;
import standin.old.OldApiServer;

/** A ride whose deduction failed is paid again through a channel the account-code platform offers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RecordDetailActivityTest {
    /**
     * Both fields are set inside the test, so tearDown checks each for null in case the test
     * failed early.
     */
    private OldApiServer server;
    private AccountCodeServer partner;

    @After
    public void tearDown() {
        // The properties are cleared before the servers stop, so neither points at a closed server
        // afterwards.
        System.clearProperty("old.api.url");
        System.clearProperty("code.api.url");
        if (server != null) server.close();
        if (partner != null) partner.stop();
    }

    @Test
    public void failedRideIsPaidAgainByWechat() throws Exception {
        partner = new AccountCodeServer().start();
        // The account-code URL is set before login, so any account-code call made during sign-in
        // already reaches this server.
        System.setProperty("code.api.url", partner.url());
        server = SettingsActivityTest.login("13900000612");
        // This account is keyed by the app's user id, unlike the "A"-prefixed ids in
        // PayChannelTestBase.
        partner.openAccount(UserSession.getUserId(), "13900000612");
        // The transaction's tranSno becomes the order's outTradeNo below, which ties the screen's
        // order to this ride.
        AccountCodeServer.Transaction ride = partner.addFailedTransaction(UserSession.getUserId(), 300);
        SubwayOrder order = new SubwayOrder();
        // The failed flag is what makes the action button read "重新支付" instead of something else.
        order.checkFailedOrder = true;
        order.outTradeNo = ride.tranSno;
        // The order price "300" matches the failed transaction's amount of 300.
        order.orderPrice = "300";
        Bundle extras = new Bundle(); // as the ride list opens it
        extras.putSerializable("order", order);
        extras.putString("channel", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordDetailActivity.class).putExtras(extras);
        RecordDetailActivity activity = Robolectric.buildActivity(RecordDetailActivity.class, intent).setup().get();

        Button repay = activity.findViewById(R.id.btn_action);
        assertEquals("重新支付", repay.getText().toString());
        repay.performClick();
        // The sheet opens only after the available channels are fetched, so the test waits for an
        // ActionSheetDialog to be the latest dialog.
        SiteInformationActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
        RecyclerView ways = ((ActionSheetDialog) ShadowDialog.getLatestDialog()).getContentView().findViewById(R.id.rv_payway);
        // Laying out the list creates its view holders. Without this, position 1 would have none
        // to click.
        ways.measure(1080, 1920);
        ways.layout(0, 0, 1080, 1920);
        ways.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_container).performClick(); // 前往微信支付
        SiteInformationActivityTest.waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing()); // handed to WeChat
        // Only one payment order is created, so the first value in the map is that one.
        AccountCodeServer.PaymentOrder payment = partner.paymentOrders.values().iterator().next();
        assertEquals("2", payment.channelId);
        assertEquals(ride, payment.transaction);
        // Neither the payment nor the ride is paid, because the app only hands off to WeChat and
        // nothing confirms payment here.
        assertFalse(payment.paid);
        assertFalse(ride.paid);
    }
}
