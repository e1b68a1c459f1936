/*
 * Signs in, saves a nickname on the server, and builds the home shell, which loads that nickname
 * into UserSession. The profile fragment is then added by hand so its views can be checked and
 * clicked. The test follows the coupon and card pack entries and feeds a cancelled result back
 * from the card pack. It checks that this result moves the shell to tab 1.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fenvolin.xiansubway.ApiClient;
import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RequestFactory;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.MyCardsPackActivity;
import com.fenvolin.xiansubway.activity.MyCouponPackActivity;
import com.fenvolin.xiansubway.activity.OldServerTestBase;
import com.fenvolin.xiansubway.activity.SettingsActivityTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** The profile page in the home shell shows the name the server holds, opens the coupon and card packs, and leaving the card pack switches the home tab. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest extends OldServerTestBase {
    @Test
    public void showsNameAndOpensPacks() throws Exception {
        server = SettingsActivityTest.login("13900000702");
        // Stores the nickname on the server before the shell is built, so the profile the shell
        // loads already carries it.
        ApiClient.getInstance().execute(RequestFactory.createUserInfoRequest("", "小西"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The shell copies the name into UserSession asynchronously; the fragment reads it only
        // after this wait.
        SiteInformationActivityTest.waitFor(() -> "小西".equals(UserSession.getNickName()));
        UserProfileFragment profile = new UserProfileFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        home.getSupportFragmentManager().beginTransaction().add(R.id.tab_content, profile, UserProfileFragment.TAG).commitNow();
        assertEquals("小西", ((TextView) profile.getView().findViewById(R.id.tv_user_name)).getText().toString());
        shadowOf(home).clearNextStartedActivities();

        profile.getView().findViewById(R.id.ll_couponpack).performClick();
        assertEquals(MyCouponPackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        profile.getView().findViewById(R.id.ll_cardpack).performClick();
        Intent cards = shadowOf(home).getNextStartedActivity();
        assertEquals(MyCardsPackActivity.class.getName(), cards.getComponent().getClassName());
        // Returns a cancelled result for the card pack Intent to the activity, and idling the
        // looper lets it be handled.
        shadowOf(home).receiveResult(cards, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // Tab 1 being selected shows that coming back from the card pack switched the home tab.
        assertEquals(1, ((TabLayout) home.findViewById(R.id.tablayout)).getSelectedTabPosition());
    }
}
