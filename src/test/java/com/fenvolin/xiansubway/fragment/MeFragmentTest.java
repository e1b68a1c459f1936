/*
 * Checks the "mine" tab of the home shell against a signed-in account. The first test waits for
 * the fetched real-name status to reach UserSession and to appear on screen, then clicks the user
 * row. The second test tears the activity down while the status request is still in flight. It
 * collects any RxJava error that then has no subscriber to go to.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.fenvolin.xiansubway.HomeActivity;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;
import com.fenvolin.xiansubway.activity.ProfileEditActivity;
import com.fenvolin.xiansubway.activity.OldServerTestBase;
import com.fenvolin.xiansubway.activity.SettingsActivityTest;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

/** The "mine" tab asks the server for the real-name status of a signed-in user, shows it, and opens the profile editor. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest extends OldServerTestBase {
    @Test
    public void showsRealNameStatusAndOpensProfile() throws Exception {
        // The login helper returns the server holding the signed-in account, and the test stores
        // it in the inherited server field.
        server = SettingsActivityTest.login("13900000552");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(4).select();
        // The tab's view is inflated only after the tab is selected, so the status field does not
        // exist until then.
        SiteInformationActivityTest.waitFor(() -> activity.findViewById(R.id.tv_verified) != null);
        TextView verified = activity.findViewById(R.id.tv_verified);
        // Waiting on the session value rather than on the label makes sure the server reply has
        // been processed before the label text is checked.
        SiteInformationActivityTest.waitFor(() -> "2".equals(UserSession.getRealNameStatus()));

        assertEquals(activity.getString(R.string.real_name_no_verified), verified.getText().toString());
        activity.findViewById(R.id.rl_user_info).performClick();
        assertEquals(ProfileEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheMineTabBeforeTheStatusArrivesDoesNotCrash() throws Exception {
        server = SettingsActivityTest.login("13900000553");
        List<Throwable> errors = new ArrayList<>();
        // Errors that reach RxJava after the subscriber has gone would otherwise go to the default
        // handler and fail the run; here they are collected so they can be asserted on.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
            HomeActivity activity = controller.get();
            ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(4).select();
            // Runs the tab switch now, so the fragment is attached and its request has started
            // before the activity is destroyed.
            activity.getSupportFragmentManager().executePendingTransactions();
            controller.pause().stop().destroy();
            // Gives the network reply time to arrive after destruction; idling the main looper
            // then delivers anything that was posted to it.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();

            // Comparing against an empty list, rather than checking a size, makes a failure print
            // the errors that were collected.
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // Restores the default RxJava error handler so later tests are not affected by this
            // list.
            RxJavaPlugins.reset();
        }
    }
}
