/*
 * Tests the station list and also holds two helpers that the other tests reuse. waitFor polls a
 * condition while running the main looper, and clickRow lays out a RecyclerView so that a row's
 * view holder exists before the click. Each test waits for the line list to load, then types a
 * station name and advances the main looper by 400 ms so the typed search runs. One test checks
 * the results and the details intent; the other checks that clearing the search restores the line
 * list.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ApiClient;

import bridato.metro.xian.app.BaseApplication;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.MetroApiServer;

/** Station list: the lines load, a typed name finds the station on every line, a result opens its details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SiteInformationActivityTest {

    /**
     * Idles the main looper and sleeps 25 ms, up to 400 times (roughly ten seconds), stopping
     * early once done is true. It never throws on timeout, so callers assert afterwards. The final
     * idle flushes work posted after the last check.
     */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    static void clickRow(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout. Measuring and laying it out at
        // 1080×1920 gives holders for the rows on screen; a position beyond the screen would
        // return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void searchOpensStationDetails() throws Exception {
        MetroApiServer.shared();
        ApiClient.instance.init();
        SiteInformationActivity activity = Robolectric.buildActivity(SiteInformationActivity.class).setup().visible().get();
        waitFor(() -> activity.getMRoot().stationLineList.getAdapter().getItemCount() > 0);
        assertEquals(3, activity.getMRoot().stationLineList.getAdapter().getItemCount());
        // The station panel starts on the last line (3号线, four stations).
        assertEquals(4, activity.getMRoot().stationList.getAdapter().getItemCount());

        activity.getMRoot().searchEditText.setText("北大街");
        // Advancing the looper's clock by 400 ms lets any delayed work posted by typing run
        // without real sleeping.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        RecyclerView results = activity.getMRoot().searchResultList;
        // 北大街 lies on two lines, so the search returns one row for each line.
        assertEquals(2, results.getAdapter().getItemCount());

        clickRow(results, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteInformationDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first result row passes 0103 as the station number to the details page.
        assertEquals("0103", next.getStringExtra("stationNo"));
    }

    @Test
    public void clearingTheSearchShowsTheLinesAgain() throws Exception {
        MetroApiServer.shared();
        ApiClient.instance.init();
        SiteInformationActivity activity = Robolectric.buildActivity(SiteInformationActivity.class).setup().get();
        waitFor(() -> activity.getMRoot().stationLineList.getAdapter().getItemCount() > 0);
        activity.getMRoot().searchEditText.setText("小寨");
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.getMRoot().searchResultList.getVisibility());
        assertEquals(View.GONE, activity.getMRoot().stationLineList.getVisibility());

        // Clearing hides the results and empties their adapter at once, with no looper advance.
        activity.getMRoot().clearIcon.performClick();
        assertEquals(View.GONE, activity.getMRoot().searchResultList.getVisibility());
        assertEquals(View.VISIBLE, activity.getMRoot().stationLineList.getVisibility());
        assertEquals(0, activity.getMRoot().searchResultList.getAdapter().getItemCount());
    }
}
