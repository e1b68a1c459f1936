/*
 * Starts HomeActivity on the subway tab, taps the take-subway button and follows the Intents it
 * records, first to CardDetailActivity and then to RidingRecordsActivity.
 * SettingsActivityTest.login supplies a logged-in account on a server, which tearDown closes when
 * set.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.old.OldApiServer;

/** "Card detail" on the ride code tab shows the account's self card; its rides open from there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CardDetailActivityTest {
    private OldApiServer server;

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        if (server != null) server.close();
    }

    @Test
    public void cardDetailShowsTheCardAndOpensItsRides() throws Exception {
        server = SettingsActivityTest.login("13900000615");
        Intent rideTab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.NAVIGATE_TAB_NAME, HomeActivity.SUBWAY_TAB);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, rideTab).setup().get();
        // Intents recorded while the tab was set up are cleared, so the next one read is the one
        // the click starts.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btn_take_subway).performClick();
        // peekNextStartedActivity leaves the Intent in place, so the following get can still take
        // it.
        SiteInformationActivityTest.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), intent.getComponent().getClassName());

        CardDetailActivity detail = Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
        String shown = ((TextView) detail.findViewById(R.id.tv_card_id)).getText().toString();
        // The label must be 卡号, a space and a 16-digit number starting 6101; the text is passed as
        // the message so a failed match shows it.
        assertTrue(shown, shown.matches("卡号 6101\\d{12}"));
        detail.findViewById(R.id.ll_record).performClick();
        Intent rides = shadowOf(detail).getNextStartedActivity();
        assertEquals(RidingRecordsActivity.class.getName(), rides.getComponent().getClassName());
        // substring(3) drops the two-character label and its space, so the card_no extra must
        // equal exactly the number shown.
        assertEquals(shown.substring(3), rides.getStringExtra("card_no"));
    }
}
