/*
 * Tests CouponListActivity in its usable-coupon mode against TransitStandIn and AccountCodeServer,
 * found through transit.api.url and code.api.url. A user is logged in through
 * ModifyPasswordActivityTest.login, and two coupons are added, one of them marked used. The list
 * must end with only the unused coupon. tearDown logs out and stops both servers, so later tests
 * start signed out.
 */
package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.code.AccountCodeServer;
import standin.transit.TransitStandIn;

/** Ride coupons: the usable list shows the user's usable coupons only, with their amount in yuan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CouponListActivityTest {
    private TransitStandIn server;
    private AccountCodeServer codeServer;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        codeServer = new AccountCodeServer().start();
        System.setProperty("transit.api.url", server.url());
        System.setProperty("code.api.url", codeServer.url());
    }

    @After
    public void tearDown() {
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        System.clearProperty("code.api.url");
        codeServer.stop();
        server.stop();
    }

    @Test
    public void listsUsableCoupons() throws Exception {
        TransitStandIn.Account account = ModifyPasswordActivityTest.login(server, "13900000193");
        server.addCoupon(account, "1", "两元乘车券");
        // addCoupon returns the coupon's map, so setting couponStatus to "2" here marks this
        // coupon used; it must not reach the usable list.
        server.addCoupon(account, "1", "已用乘车券").put("couponStatus", "2");
        // data_type "coupon" together with isavailable true selects the usable coupon list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)
                .putExtra("data_type", "coupon").putExtra("isavailable", true);
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The adapter fills once the request completes; a count of 1 shows the used coupon was
        // filtered out.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The RecyclerView is measured and laid out at 1080 by 1920 by hand so that it creates its
        // child rows before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("两元乘车券", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The amount is shown in yuan with two decimals.
        assertEquals("2.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
    }
}
