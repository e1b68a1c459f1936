/*
 * Opens CareStationQueryActivity as a chooser, types a station name and checks that the tapped
 * search hit comes back as the activity result. The line list must load before the name is typed.
 * Search results appear only after the main looper runs past a short delay. The RecyclerView is
 * laid out by hand so that a view holder exists to click.
 */
package bridato.metro.xian.mvvm.view.caremode.activity;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.data.Station;
import bridato.metro.xian.mvvm.view.activity.journey.JourneyTestSupport;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.MetroApiServer;

/** Care mode's station picker: a typed name finds the stations of every line, and a tap returns it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CareStationQueryActivityTest {

    @Test
    public void searchedStationIsReturned() throws Exception {
        JourneyTestSupport.login("13900000306");
        MetroApiServer.shared();
        // With these extras the tapped station is handed back as a result instead of opening
        // another screen, as the checks at the end show.
        Intent chooser = new Intent().putExtra("isReturn", true).putExtra("isRepair", true);
        CareStationQueryActivity activity = Robolectric.buildActivity(CareStationQueryActivity.class, chooser).setup().get();
        SiteInformationActivityTest.waitFor(() -> activity.getMRoot().siteSelectList.getExpandableListAdapter().getGroupCount() > 0);

        activity.getMRoot().etStationSearch.setText("小寨");
        // Idling the main looper for 400 ms lets the delayed search update run; without it the
        // result list has not been filled yet.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        RecyclerView found = activity.getMRoot().rvStationSearch;
        // Two hits for the typed name, one on each line that has a station of that name; position
        // 1 is the one numbered 0302.
        assertEquals(2, found.getAdapter().getItemCount());
        // Robolectric does not lay this list out on its own, so measure and layout create the view
        // holders; without them findViewHolderForAdapterPosition returns null.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 2000);
        found.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked station comes back as a Serializable under station_data, RESULT_OK being
        // checked first.
        Station station = (Station) result.getSerializableExtra("station_data");
        assertEquals("0302", station.getStationNo());
    }
}
