/*
 * Opens GzJourneyDetailActivity with a GzJourneyList in the journey extra. It checks the pay
 * method label derived from apptype, the received amount taken from discount_fee, and that the
 * copy control puts the trade number on the clipboard.
 */
package org.bridato.gzmetrosdk.mvvm.view;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import org.bridato.gzmetrosdk.R;
import org.bridato.gzmetrosdk.bean.GzJourneyList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Journey detail: pay type from apptype, fees, and the trade no copied to the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class GzJourneyDetailActivityTest {

    @Test
    public void showsWechatPayAndCopiesTradeNo() {
        GzJourneyList trip = new GzJourneyList();
        trip.setTrade_no("GZ5001");
        // apptype "4" is the value that yields 微信支付 as the pay method label.
        trip.setApptype("4");
        trip.setTal_fee("3.00");
        trip.setDiscount_fee("2.70");
        GzJourneyDetailActivity detail = Robolectric.buildActivity(GzJourneyDetailActivity.class,
                new Intent().putExtra("journey", trip)).setup().get();
        assertEquals("微信支付", ((TextView) detail.findViewById(R.id.tv_pay_method)).getText().toString());
        // The received amount comes from discount_fee with a ¥ prefix, so 2.70 gives ¥2.70 rather
        // than the 3.00 in tal_fee.
        assertEquals("¥2.70", ((TextView) detail.findViewById(R.id.tv_money_received)).getText().toString());
        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        assertEquals("GZ5001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
