/*
 * Tests withdrawing privacy consent from AuthorityListActivity. Tapping tv_authority opens a
 * confirmation dialog, and its positive button clears the stored consent version and starts
 * LauncherActivity. The router is started first, and the stored version is set to a nonzero value
 * so that its reset to 0 can be observed.
 */
package com.fenvolin.usercenter.ui.activity;

import static com.fenvolin.usercenter.ui.activity.ModifyPasswordActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.fenvolin.common.route.ModuleRoutesTest;
import com.fenvolin.common.utils.CacheDataUtil;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.ui.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Withdrawing privacy consent resets the agreed version and returns to the launcher (preview mode). */
@RunWith(RobolectricTestRunner.class)
public class AuthorityListActivityTest {
    @Test
    public void withdrawnConsentGoesToLauncher() throws Exception {
        ModuleRoutesTest.startRouter();
        // Any nonzero value works here; the check is only that confirming sets it back to 0.
        CacheDataUtil.INSTANCE.setVersionCode(2007022000);
        AuthorityListActivity activity = Robolectric.buildActivity(AuthorityListActivity.class).setup().get();
        activity.findViewById(R.id.tv_authority).performClick();
        // The dialog appears asynchronously, so the test polls for it before looking up its
        // positive button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();

        // Checked right after the click, so the reset must be synchronous, while the launcher
        // start is waited for below.
        assertEquals(0, CacheDataUtil.INSTANCE.getVersionCode());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
