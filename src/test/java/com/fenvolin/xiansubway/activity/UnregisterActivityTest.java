/*
 * Signs in through PayChannelTestBase and saves a card number from a ride recorded on the server,
 * then confirms account closing from the unregister screen. It checks that home is started and
 * that a later password sign-in for the same phone returns code 90001 from
 * RetrievePasswordActivityTest.signIn.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fenvolin.xiansubway.CardStore;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** A user with no unpaid ride and no bank card closes the account: it is gone and home opens. */
@RunWith(RobolectricTestRunner.class)
public class UnregisterActivityTest extends PayChannelTestBase {
    @Test
    public void closesAccount() throws Exception {
        signIn("13900000548");
        // addRide records a ride for this phone on the server and returns a card number; CardStore
        // keeps it as the card the screen works with.
        CardStore.saveCardNo(server.addRide("13900000548", "北大街", "钟楼", 200));
        UnregisterActivity activity = Robolectric.buildActivity(UnregisterActivity.class).setup().get();

        activity.findViewById(R.id.tv_unregister).performClick();
        // tv_unregister only opens a dialog, and tv_btn_2 in that latest dialog is the button that
        // confirms the closing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_2).performClick();
        // Closing is asynchronous, so the test polls until home has been started before reading
        // the intent.
        SiteInformationActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("90001", RetrievePasswordActivityTest.signIn("13900000548", "pw1").msg.code);
    }
}
