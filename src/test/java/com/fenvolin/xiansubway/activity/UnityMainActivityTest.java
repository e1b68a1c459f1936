/*
 * Builds UnityMainActivity with BaseApp as the application and calls showMainActivity directly, as
 * the scene would, then checks that HomeActivity is started. After that, the static
 * finishSelfIfNeed must finish that same instance.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fenvolin.common.base.BaseApp;
import com.fenvolin.xiansubway.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Leaving the AR scene opens the home screen; the app can then close the scene. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class UnityMainActivityTest {

    @Test
    public void sceneLeadsHomeAndCloses() {
        UnityMainActivity activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        activity.showMainActivity(); // what the Unity scene calls
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The call takes no activity argument, yet the instance built by setup above must end up
        // finishing.
        UnityMainActivity.finishSelfIfNeed();
        assertTrue(activity.isFinishing());
    }
}
