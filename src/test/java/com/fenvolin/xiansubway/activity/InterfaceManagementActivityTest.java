/*
 * Checks the first-screen choice: the ride-code icon starts selected, and tapping the home row
 * moves the selection and stores the choice.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user makes the home tab the first screen instead of the ride code. */
@RunWith(RobolectricTestRunner.class)
public class InterfaceManagementActivityTest {

    @Test
    public void choosesHomeTab() {
        InterfaceManagementActivity activity = Robolectric.setupActivity(InterfaceManagementActivity.class);
        // The ride code is selected while nothing has been stored yet.
        assertTrue(activity.findViewById(R.id.iv_qrcode).isSelected());

        activity.findViewById(R.id.rl_home).performClick();

        assertTrue(activity.findViewById(R.id.iv_home).isSelected());
        assertFalse(activity.findViewById(R.id.iv_qrcode).isSelected());
        // The choice is kept through PrefsManager. It is read back with an empty default, so a
        // missing key fails the check.
        assertEquals("home_tab", PrefsManager.getInstance().getString("home_management", ""));
    }
}
