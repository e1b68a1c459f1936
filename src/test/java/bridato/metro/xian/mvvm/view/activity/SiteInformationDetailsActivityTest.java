/*
 * Opens SiteInformationDetailsActivity with a stationNo extra and checks how the screen shows
 * MetroApiServer's answer. For 0103 it checks the name, line, first and last trains, the two-entry
 * exits-and-transfers list, the picture opening BigImageActivity, and the service phone's dial
 * intent. For the terminus 0101, only one direction fills and a toast warns. For the unknown 9999,
 * the server's message is toasted and the name stays empty.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.network.ApiClient;

import bridato.metro.xian.app.BaseApplication;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MetroApiServer;

/** Station details: name, line, first/last trains, one block per shown tab; the picture opens big, the service phone dials. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SiteInformationDetailsActivityTest {

    @Test
    public void showsStationAndDialsServicePhone() throws Exception {
        MetroApiServer.shared();
        ApiClient.instance.init();
        Intent intent = new Intent().putExtra("stationNo", "0103");
        SiteInformationDetailsActivity activity =
                Robolectric.buildActivity(SiteInformationDetailsActivity.class, intent).setup().get();
        // The name appearing marks the end of the load; every other field is read after it without
        // a further wait.
        SiteInformationActivityTest.waitFor(() -> activity.getMRoot().siteName.getText().length() > 0);

        assertEquals("北大街", activity.getMRoot().siteName.getText().toString());
        assertEquals("1号线", activity.getMRoot().siteLine.getText().toString());
        assertEquals("往纺织城", activity.getMRoot().siteDirection1.getText().toString());
        assertEquals("06:05", activity.getMRoot().tvDirection1FirstTime.getText().toString());
        assertEquals("23:05", activity.getMRoot().tvDirection1LastTime.getText().toString());
        assertEquals("往后卫寨", activity.getMRoot().siteDirection2.getText().toString());
        // Exits and transfers: 北大街 is on line 2 too.
        assertEquals(2, activity.getMRoot().extInfoRecycler.getChildCount());

        // Once the picture has loaded, tapping it opens it full screen.
        SiteInformationActivityTest.waitFor(() -> {
            // The click repeats on every poll because a tap before the picture has loaded starts
            // nothing. The check peeks rather than takes the started activity, so it stays queued
            // for the assertion below.
            activity.getMRoot().siteImg.performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent big = shadowOf(activity).getNextStartedActivity();
        assertEquals(BigImageActivity.class.getName(), big.getComponent().getClassName());
        // The picture URL is the server's base url plus a path built from the station number, and
        // it is passed under the transition-name string used as the extra key.
        assertEquals(MetroApiServer.shared().url() + "static/station0103.png",
                big.getStringExtra(activity.getString(R.string.avatar_transition_name)));

        activity.getMRoot().servicePhoneLayout.performClick();
        // The service phone asks for confirmation first; only tv_sure in that dialog starts
        // ACTION_DIAL with the tel: URI.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_sure)).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:029-12345678", dial.getDataString());
    }

    @Test
    public void terminalStationFillsOneDirectionAndWarns() throws Exception {
        MetroApiServer.shared();
        ApiClient.instance.init();
        Intent intent = new Intent().putExtra("stationNo", "0101");
        SiteInformationDetailsActivity activity =
                Robolectric.buildActivity(SiteInformationDetailsActivity.class, intent).setup().get();
        // The wait ends on the name, which is filled even though the terminus lacks a second
        // direction.
        SiteInformationActivityTest.waitFor(() -> activity.getMRoot().siteName.getText().length() > 0);
        // A terminus has one operation plan: the second direction is missing and the screen says so.
        assertEquals("往纺织城", activity.getMRoot().siteDirection1.getText().toString());
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownStationShowsServerMessage() throws Exception {
        MetroApiServer.shared();
        ApiClient.instance.init();
        Intent intent = new Intent().putExtra("stationNo", "9999");
        SiteInformationDetailsActivity activity =
                Robolectric.buildActivity(SiteInformationDetailsActivity.class, intent).setup().get();
        // This test waits on the toast instead of the name, because a failed lookup never fills
        // the name.
        SiteInformationActivityTest.waitFor(() -> "站点不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("站点不存在", ShadowToast.getTextOfLatestToast());
        // The empty name shows that nothing from the failed answer reached the screen.
        assertEquals(0, activity.getMRoot().siteName.getText().length());
    }
}
