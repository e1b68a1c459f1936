/*
 * Loads the care station list from the shared MetroApiServer, clicks a station row and follows the
 * resulting Intent into CareSiteInformationDetailsActivity. It then taps the service phone and
 * confirms the dialog. Data flows from the server's lines into the expandable list's groups, from
 * the clicked child into the stationNo extra, and from that extra into the details screen's name
 * and direction. waitFor is used wherever a screen fills in after its request returns.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.network.ApiClient;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import com.fenvolin.xiansubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.MetroApiServer;

/** Care mode stations: lines as groups, a station opens the care details, whose service phone dials. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CareSiteInformationActivityTest {

    @Test
    public void stationOpensCareDetailsThatDial() throws Exception {
        MetroApiServer.shared();
        // ApiClient is initialised after the server is started and before the activity makes its
        // first request.
        ApiClient.instance.init();
        CareSiteInformationActivity list = Robolectric.buildActivity(CareSiteInformationActivity.class).setup().get();
        ExpandableListView lines = list.getMRoot().siteSelectList;
        SiteInformationActivityTest.waitFor(() -> lines.getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListAdapter adapter = lines.getExpandableListAdapter();
        // One group per line, so three groups means three lines were served.
        assertEquals(3, adapter.getGroupCount());
        // 2号线's fifth station
        adapter.getChildView(1, 4, false, null, lines).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(CareSiteInformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Line index 1 and station index 4 arrive as station number 0205 in the stationNo extra.
        assertEquals("0205", next.getStringExtra("stationNo"));

        CareSiteInformationDetailsActivity details =
                Robolectric.buildActivity(CareSiteInformationDetailsActivity.class, next).setup().get();
        SiteInformationActivityTest.waitFor(() -> details.getMRoot().siteName.getText().length() > 0);
        assertEquals("小寨", details.getMRoot().siteName.getText().toString());
        assertEquals("往韦曲南", details.getMRoot().siteDirection1.getText().toString());
        // Tapping the phone row first shows a confirmation dialog; only its sure button starts the
        // dial intent, whose data is a tel: URI.
        details.getMRoot().servicePhoneLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tv_sure)).performClick();
        assertEquals("tel:029-12345678", shadowOf(details).getNextStartedActivity().getDataString());
    }
}
