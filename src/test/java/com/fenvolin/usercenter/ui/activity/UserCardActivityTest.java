/*
 * Drives UserCardActivity under Robolectric against two local servers and checks two things: how
 * the card package list is grouped, and how an exchange code adds a coupon. The servers' URLs
 * reach the app through system properties. setUp starts both servers before publishing their URLs.
 * tearDown logs out first, then clears the properties and stops the servers, so no session or
 * address carries into the next test. Accounts are created and logged in through
 * ModifyPasswordActivityTest.login. Each test waits with the shared waitFor helper because the
 * list fills from network replies after setup returns.
 */
package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.usercenter.model.BaseCardPackItem;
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

import standin.code.AccountCodeServer;
import standin.transit.TransitStandIn;

/** Card package: the user's metro card, week/month card and ride coupon are listed in their groups; an exchange code adds a coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UserCardActivityTest {
    private TransitStandIn server;
    private AccountCodeServer codeServer;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        codeServer = new AccountCodeServer().start();
        // Publishes both servers' addresses under the keys the app's request layers read; every
        // test builds its activity only after this has run.
        System.setProperty("transit.api.url", server.url());
        System.setProperty("code.api.url", codeServer.url());
    }

    @After
    public void tearDown() {
        // Logging out before the servers stop keeps the session from one test out of the next.
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        System.clearProperty("code.api.url");
        codeServer.stop();
        server.stop();
    }

    @Test
    public void listsTheUsersCards() throws Exception {
        TransitStandIn.Account account = ModifyPasswordActivityTest.login(server, "13900000192");
        // The card number is what the first row is later checked against. The two coupons added
        // next fill the special-card and discount-coupon groups, for three rows in all.
        account.cardNo = "6101000000001234";
        server.addCoupon(account, "2", "地铁月卡");
        server.addCoupon(account, "1", "两元乘车券");
        UserCardActivity activity = Robolectric.buildActivity(UserCardActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_card_ticket);
        // Checking the first row's type as well as the count makes the wait end only once the
        // metro card row leads the list.
        waitFor(() -> list.getAdapter().getItemCount() == 3
                && list.getAdapter().getItemViewType(0) == BaseCardPackItem.TYPE_METRO_CARD);
        assertEquals(BaseCardPackItem.TYPE_SPECIAL_CARD, list.getAdapter().getItemViewType(1));
        assertEquals(BaseCardPackItem.TYPE_DISCOUNT_COUPON, list.getAdapter().getItemViewType(2));
        // Measuring and laying out at a fixed 1080 by 4000 pixels creates the child views that
        // getChildAt reads; the height leaves room for all three rows, so children 0 to 2 line up
        // with adapter positions 0 to 2.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(account.cardNo, ((TextView) list.getChildAt(0).findViewById(R.id.tv_cardnum)).getText().toString());
        assertEquals("地铁月卡", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("两元乘车券", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void exchangeCodeAddsCoupon() throws Exception {
        TransitStandIn.Account account = ModifyPasswordActivityTest.login(server, "13900000194");
        Map<String, Object> coupon = new HashMap<>();
        coupon.put("couponType", "1");
        coupon.put("couponStatus", "1");
        coupon.put("couponName", "兑换乘车券");
        server.exchangeCodes.put("XA2026", coupon);
        UserCardActivity activity = Robolectric.buildActivity(UserCardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_card_ticket);
        // With no coupon on the account, the third row is the empty-coupon placeholder, so the
        // count is already 3 before any exchange.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(BaseCardPackItem.TYPE_COUPON_EMPTY, list.getAdapter().getItemViewType(2));

        ((EditText) activity.findViewById(R.id.et_exchange_code)).setText("XA2026");
        activity.findViewById(R.id.tv_exchange).performClick();

        // The exchange succeeded once the placeholder at position 2 becomes a discount coupon row;
        // by then the server has stored the coupon as the account's first.
        waitFor(() -> list.getAdapter().getItemViewType(2) == BaseCardPackItem.TYPE_DISCOUNT_COUPON);
        assertEquals("兑换乘车券", account.coupons.get(0).get("couponName"));
    }
}
