/*
 * Hosts UserCenterFragment in a bare FragmentActivity to check the logged-in header and the
 * card-package link. setUp starts the router because the link opens its screen by route. The test
 * then reads the recorded Intent from the application's shadow instead of launching that screen.
 * Login goes through ModifyPasswordActivityTest.login. The nickname is set locally through
 * UserInfoManager, while the score exists only on the server account, so the header draws on both
 * sources.
 */
package com.fenvolin.usercenter.ui.fragment;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fenvolin.common.manager.UserInfoManager;
import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest;
import com.fenvolin.usercenter.ui.activity.UserCardActivity;
import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.transit.TransitStandIn;

/** "Me" tab: the logged-in user's nickname and score are shown, and the card-package entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {
    private TransitStandIn server;

    @Before
    public void setUp() throws Exception {
        server = new TransitStandIn().start();
        System.setProperty("transit.api.url", server.url());
        ModuleRoutesTest.startRouter();
    }

    @After
    public void tearDown() {
        ModifyPasswordActivityTest.logout();
        System.clearProperty("transit.api.url");
        server.stop();
    }

    @Test
    public void showsUserAndScoreAndOpensCardPackage() throws Exception {
        TransitStandIn.Account account = ModifyPasswordActivityTest.login(server, "13900000191");
        // Only the nickname is given here, so the header's name comes from the local user info,
        // not from the server.
        UserInfoManager.INSTANCE.updateUserInfo(null, "小西", null, null, null);
        // The score of 35 is set on the server account alone and reaches the screen only through a
        // request.
        account.totalScore = 35;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserCenterFragment fragment = new UserCenterFragment();
        // commitNow adds the fragment synchronously, so its view already exists for the
        // requireView calls that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView score = fragment.requireView().findViewById(R.id.iv_score_count);
        // The score arrives after the view is built, so the test waits until the label reads 35
        // before checking the name.
        waitFor(() -> "35".equals(score.getText().toString()));
        assertEquals("小西", ((TextView) fragment.requireView().findViewById(R.id.tv_nick_name)).getText().toString());

        fragment.requireView().findViewById(R.id.tv_my_card_package).performClick();
        // The click only records an Intent; it is taken from the application's shadow and checked
        // for the card-package screen's class.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserCardActivity.class.getName(), next.getComponent().getClassName());
    }
}
