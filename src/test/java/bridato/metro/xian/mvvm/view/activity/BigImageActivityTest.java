/*
 * Starts BigImageActivity with a picture url from the shared MetroApiServer as an extra, waits
 * until ivBig has a drawable, then taps the image and expects the activity to be finishing.
 */
package bridato.metro.xian.mvvm.view.activity;

import static bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.MetroApiServer;

/** Big image: the station picture's url (under the transition name) loads; a tap closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class BigImageActivityTest {

    @Test
    public void imageLoadsAndTapCloses() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BigImageActivity.class)
                .putExtra(app.getString(R.string.avatar_transition_name), MetroApiServer.shared().url() + "static/station0103.png");
        BigImageActivity big = Robolectric.buildActivity(BigImageActivity.class, intent).setup().visible().get();
        waitFor(() -> big.getMRoot().ivBig.getDrawable() != null);
        assertNotNull(big.getMRoot().ivBig.getDrawable());
        big.getMRoot().ivBig.performClick();
        // This is asserted right after the click, so the finish has to happen within performClick.
        assertTrue(big.isFinishing());
    }
}
