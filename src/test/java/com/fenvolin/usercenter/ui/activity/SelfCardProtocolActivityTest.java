package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.usercenter.model.CommonCardInfo;
import com.fenvolin.xiansubway.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.transit.TransitStandIn;

/** Ride-card agreement: after the 3 s wait and the checkbox, the card is opened and its detail shown. */
@RunWith(RobolectricTestRunner.class)
public class SelfCardProtocolActivityTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
        // The card detail page is opened by route, so the router must be running.
        ModuleRoutesTest.startRouter();
    }

    @After
    public void tearDown() {
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void agreedProtocolOpensCard() throws Exception {
        TransitStandIn.Account account = ModifyPasswordActivityTest.login(server, "13900000161");
        SelfCardProtocolActivity activity = Robolectric.buildActivity(SelfCardProtocolActivity.class).setup().get();
        // The button is disabled straight after setup, before any looper time has passed.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());
        // Four seconds of main-looper time are run, which covers the 3 s wait; with less, the
        // button could still be held back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        ((CheckBox) activity.findViewById(R.id.cb_agreement)).setChecked(true);
        // Next is pressed only after the box is checked.
        activity.findViewById(R.id.btn_next).performClick();

        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        // The route passes its arguments as one serializable map under `route_params_map`, and the
        // card is stored in it under `carddto`.
        CommonCardInfo card = (CommonCardInfo) ((java.util.Map<?, ?>) next.getSerializableExtra("route_params_map")).get("carddto");
        assertEquals(account.cardNo, card.getCardNo());
    }
}
