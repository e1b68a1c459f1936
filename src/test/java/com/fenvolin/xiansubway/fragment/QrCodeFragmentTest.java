/*
 * Starts an AccountCodeServer alongside the OldApiServer and pairs them. It opens a pay channel
 * for the signed-in account and builds the home shell directly on the ride tab. The test waits for
 * the code to be shown, decodes the drawn image and has the partner server verify it. It then taps
 * the title area and checks that no activity is started.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.fenvolin.code.ui.fragment.CodeFragmentTest;
import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.SettingsActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;
import standin.code.AccountCodeServer;
import standin.old.OldApiServer;

/** A signed-in user with a pay channel open sees a ride code on the ride code tab that a gate accepts, the key and grant fetched on the way; a tap on the tab's title stays there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class QrCodeFragmentTest {
    /**
     * Both servers are created inside the test, so they can be null in tearDown if the test fails
     * early.
     */
    private OldApiServer server;
    private AccountCodeServer partner;

    @After
    public void tearDown() {
        System.clearProperty("old.api.url");
        System.clearProperty("code.api.url");
        // The null checks let tearDown run cleanly when setup failed before a server was created.
        if (server != null) server.close();
        if (partner != null) partner.stop();
    }

    @Test
    public void openedAccountSeesItsRideCode() throws Exception {
        // The partner must be running and its address published before login, so that everything
        // the app builds afterwards reaches it.
        partner = new AccountCodeServer().start();
        System.setProperty("code.api.url", partner.url());
        server = SettingsActivityTest.login("13900000611");
        server.pair(partner);
        // The account has Alipay free pay open; its ride-code key and issuer grant were never imported.
        partner.openAccount(UserSession.getAccountId(), "13900000611").channel("1").open = true;

        // The extra makes HomeActivity open on the ride tab straight away instead of on the home
        // tab.
        Intent rideTab = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.NAVIGATE_TAB_NAME, HomeActivity.SUBWAY_TAB);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, rideTab).setup().get();
        View code = home.findViewById(R.id.ll_code_container);
        // The container becomes visible only once the key and grant have been fetched and a code
        // drawn, which happens asynchronously.
        SiteInformationActivityTest.waitFor(() -> code.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, code.getVisibility());
        // The code drawn is the one the SDK made: a gate lets this user through.
        assertEquals(UserSession.getAccountId(), partner.verifyRidingCode(CodeFragmentTest.read(home.findViewById(R.id.qrcode))));
        // The card header of this tab has no card-state view.
        assertNull(home.findViewById(R.id.card_top_view).findViewById(R.id.tv_card_state));
        // A tap on the tab's title stays on this tab (the home tab lies under it).
        View window = home.getWindow().getDecorView();
        // A down event and an up event at the same point (40, 25), 50 ms apart, make a single tap
        // inside the title area.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 25, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 40, 25, 0));
        // Click handling is posted to the main looper, so it is run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // A null Intent shows that the tap started nothing, so the user stayed on the ride tab.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
