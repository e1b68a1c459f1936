/*
 * Gives a freshly signed-in account one special card by redeeming an exchange code on the exchange
 * screen. It then opens the special card list and checks its title, its loading dialog, the row
 * count and the row text. SettingsActivityTest.login starts the server and signs in, and its
 * result goes into the server field of OldServerTestBase. PayChannelTestBase.row is used to reach
 * a bound row view.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** The special rights list asks the server for the account's special cards, closes its loading dialog when answered and lists them with their end dates. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCardsListActivityTest extends OldServerTestBase {
    @Test
    public void loadsSpecialCards() throws Exception {
        server = SettingsActivityTest.login("13900000704");
        // Registers code SC704 on the server; the card name given here is what the list row must
        // show later.
        server.putExchangeCode("SC704", "2", "老年优待卡");
        ExchangeCodeActivity exchange = Robolectric.buildActivity(ExchangeCodeActivity.class).setup().get();
        ((EditText) exchange.findViewById(R.id.edt_exchange_code)).setText("SC704");
        exchange.findViewById(R.id.btn_exchange).performClick();
        // Redemption runs asynchronously; waiting until the server holds a coupon for this phone
        // means the list request below will find the card.
        SiteInformationActivityTest.waitFor(() -> !server.coupons("13900000704").isEmpty());

        SpecialCardsListActivity activity = Robolectric.buildActivity(SpecialCardsListActivity.class).setup().get();
        assertEquals(activity.getString(R.string.special_card), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Read right after setup, the latest dialog must be the list's loading dialog; the cast
        // fails if some other dialog was shown last.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The dialog is dismissed when the server answers, so its closing marks the point where
        // the list has been filled.
        SiteInformationActivityTest.waitFor(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        RecyclerView list = activity.findViewById(R.id.rv_special_cards);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("老年优待卡", ((TextView) PayChannelTestBase.row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        String validity = ((TextView) PayChannelTestBase.row(list, 0).findViewById(R.id.tv_available_date)).getText().toString();
        // Passing the text as the message shows the actual value on failure; it must be the 有效期至：
        // prefix followed by a date in yyyy-MM-dd form.
        assertTrue(validity, validity.matches("有效期至：\\d{4}-\\d{2}-\\d{2}"));
    }
}
