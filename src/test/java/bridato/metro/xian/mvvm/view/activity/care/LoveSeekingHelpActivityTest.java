/*
 * Builds the care-mode help activity, clicks two call tiles, and checks that each records an
 * ACTION_DIAL intent with a tel: uri for its number. A dial intent only shows the number in the
 * dialer; no call is placed.
 */
package bridato.metro.xian.mvvm.view.activity.care;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Care mode's help page: each tile opens the dialer with its emergency number. */
@RunWith(RobolectricTestRunner.class)
public class LoveSeekingHelpActivityTest {

    @Test
    public void tilesDialTheirNumbers() {
        LoveSeekingHelpActivity activity = Robolectric.buildActivity(LoveSeekingHelpActivity.class).setup().get();
        activity.getMRoot().viewCall120.performClick();
        Intent ambulance = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, ambulance.getAction());
        assertEquals("tel:120", ambulance.getDataString());
        // Each click records a new intent, and getNextStartedActivity consumes them in order. This
        // read therefore returns the second tile's intent, not the first.
        activity.getMRoot().viewCall119.performClick();
        assertEquals("tel:119", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
