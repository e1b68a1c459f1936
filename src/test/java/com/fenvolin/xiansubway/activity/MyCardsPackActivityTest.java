/*
 * Registers an exchange code on the server, opens the card pack and redeems the code. It checks
 * that the row at index 2 changes from the empty-coupon type to the discount-coupon type.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.entity.mycardspack.BaseCardPackItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** In the card pack the user redeems a code; the coupon group then lists the coupon instead of "empty". */
@RunWith(RobolectricTestRunner.class)
public class MyCardsPackActivityTest extends OldServerTestBase {
    @Test
    public void redeemsIntoPack() throws Exception {
        server = SettingsActivityTest.login("13900000522");
        // The code exists only on the server until it is redeemed; its other arguments are passed
        // as they stand.
        server.putExchangeCode("PK2024", "1", "乘车券", 150);
        MyCardsPackActivity activity = Robolectric.buildActivity(MyCardsPackActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_card_ticket);
        // Before the redemption the pack has three rows, and the third is the empty placeholder
        // for coupons.
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(BaseCardPackItem.TYPE_COUPON_EMPTY, list.getAdapter().getItemViewType(2));

        ((EditText) activity.findViewById(R.id.et_exchange_code)).setText("PK2024");
        activity.findViewById(R.id.tv_exchange).performClick();
        // The redeem call and the list reload finish asynchronously, so the test polls on the row
        // type itself.
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemViewType(2) == BaseCardPackItem.TYPE_DISCOUNT_COUPON);

        assertEquals(BaseCardPackItem.TYPE_DISCOUNT_COUPON, list.getAdapter().getItemViewType(2));
    }
}
