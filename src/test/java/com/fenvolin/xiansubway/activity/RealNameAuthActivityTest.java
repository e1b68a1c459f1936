/*
 * Needs no server: the real-name status is set straight in UserSession. The profile screen must
 * show it as verified and start the real-name screen on tap. That screen is then built from the
 * captured intent with an identity number and name added, and must show the name and a masked
 * number.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A verified user's profile says so and opens the real-name screen, which shows a card's holder with the number masked. */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthActivityTest {

    @Test
    public void verifiedProfileOpensMaskedRealName() {
        // Status "1" is what makes the profile show "已认证".
        UserSession.setRealNameStatus("1");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertEquals("已认证", ((TextView) profile.findViewById(R.id.tv_auth_state)).getText().toString());
        profile.findViewById(R.id.ll_real_name_auth).performClick();
        // The intent is only recorded, not launched, so the test builds the next screen from it by
        // hand.
        Intent opened = shadowOf(profile).getNextStartedActivity();
        assertEquals(RealNameAuthActivity.class.getName(), opened.getComponent().getClassName());

        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class,
                opened.putExtra("identityno", "610102199001011234").putExtra("name", "王五")).setup().get();

        assertEquals("王五", ((TextView) activity.findViewById(R.id.real_name)).getText().toString());
        // The 18-character number keeps its first 3 and last 4 characters, with 11 asterisks in
        // between (3 + 11 + 4 = 18).
        assertEquals("610***********1234", ((TextView) activity.findViewById(R.id.identity_num)).getText().toString());
    }
}
