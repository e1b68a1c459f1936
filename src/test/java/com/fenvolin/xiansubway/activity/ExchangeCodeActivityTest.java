/*
 * Redeems a code on ExchangeCodeActivity, then checks the available list on CouponListActivity for
 * the new coupon. The test extends OldServerTestBase and stores the server returned by
 * SettingsActivityTest.login in the inherited server field.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** A code redeemed on the exchange screen becomes the account's coupon, listed among the available ride coupons. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeCodeActivityTest extends OldServerTestBase {
    @Test
    public void redeemedCouponIsListed() throws Exception {
        server = SettingsActivityTest.login("13900000551");
        server.putExchangeCode("EX551", "1", "早高峰乘车券", 100);
        ExchangeCodeActivity activity = Robolectric.buildActivity(ExchangeCodeActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_exchange_code)).setText("EX551");
        activity.findViewById(R.id.btn_exchange).performClick();
        // The server's coupon list for the account is polled until the redeem has landed, since
        // the click only starts the request.
        SiteInformationActivityTest.waitFor(() -> !server.coupons("13900000551").isEmpty());
        assertEquals("早高峰乘车券", server.coupons("13900000551").get(0).get("couponName").getAsString());

        // data_type coupon with isavailable true asks the list screen for available coupons, where
        // the redeemed one is expected as the only row.
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CouponListActivity.class)
                .putExtra("data_type", "coupon").putExtra("isavailable", true);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, list).setup().get();
        RecyclerView rows = coupons.findViewById(R.id.rv_list);
        SiteInformationActivityTest.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Rows are read through PayChannelSettingActivityTest.row, and the wait above makes sure
        // row 0 exists.
        assertEquals("早高峰乘车券", ((TextView) PayChannelSettingActivityTest.row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
