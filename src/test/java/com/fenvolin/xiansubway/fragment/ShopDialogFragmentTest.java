/*
 * Shows ShopDialogFragment on a bare FragmentActivity and replaces RxJava's computation scheduler
 * with a TestScheduler. The countdown therefore advances only when the test moves that clock. The
 * test checks the join button's text and enabled state before and after ten simulated seconds,
 * then checks that a click reaches the join listener.
 */
package com.fenvolin.xiansubway.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.fenvolin.xiansubway.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The shop dialog lets the user join only after its 10 s countdown. */
@RunWith(RobolectricTestRunner.class)
public class ShopDialogFragmentTest {

    @After
    public void tearDown() {
        // Puts back the real computation scheduler that the test replaced.
        RxJavaPlugins.reset();
    }

    @Test
    public void joinOpensAfterCountdown() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler now resolves to the test clock, so the countdown ticks only
        // when the test moves it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ShopDialogFragment dialog = ShopDialogFragment.newInstance("春节活动", "乘车领好礼");
        // A one-element array lets the lambda record the call, since a local variable captured by
        // a lambda cannot be reassigned.
        boolean[] joined = {false};
        dialog.setOnJoinActivityListener(() -> joined[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "shop");
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs the actions due at time zero, so the first tick, showing 10 s, is applied before
        // the button is read.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();

        Button join = dialog.getView().findViewById(R.id.btn);
        assertFalse(join.isEnabled());
        assertEquals("进入商城(10s)", join.getText().toString());

        // Moving the clock forward exactly 10 s reaches the end of the countdown, which turns the
        // button on and drops the seconds from its text.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(join.isEnabled());
        assertEquals("进入商城", join.getText().toString());
        join.performClick();
        assertTrue(joined[0]);
    }
}
