/*
 * Seeds three trips for one phone on MetroApiServer and checks how the journey list and its
 * care-mode counterpart split them. The first trip is tapped in, tapped out and paid; the second
 * is tapped out but left unpaid. The third is tapped in under a clock five hours behind and never
 * tapped out. Both screens must show two uncompleted rows above one completed row. The open trip
 * comes first and leads to a repair screen, and the unpaid one leads to details. settle keeps the
 * looper and real time moving until rows appear.
 */
package bridato.metro.xian.mvvm.view.activity.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import bridato.metro.xian.app.BaseApplication;
import bridato.metro.xian.mvvm.view.caremode.activity.CareJourneyActivity;
import bridato.metro.xian.mvvm.view.caremode.activity.CareJourneyRepairActivity;

import java.time.Clock;
import java.time.Duration;
import java.time.ZoneId;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.MetroApiServer;

/** The journey list: a trip left open past the ride limit (to repair) and an unpaid one above the completed ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JourneyActivityTest {

    /**
     * Runs up to 200 rounds. Each round advances the main looper 50 ms and sleeps 25 ms of real
     * time so background responses can arrive. That allows about 5 s of real time. When rounds run
     * out it returns without failing, leaving the asserts that follow to report.
     */
    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    private static void seedTrips(String phone) throws Exception {
        JourneyTestSupport.login(phone);
        MetroApiServer server = MetroApiServer.shared();
        // tapOut's return value goes straight to markPaid, so only this first trip is paid.
        server.tapIn(phone, "0101");
        server.markPaid(server.tapOut(phone, "0102"));
        server.tapIn(phone, "0201");
        // Tapped out but never marked paid, so this trip stays unpaid.
        server.tapOut(phone, "0202");
        // The entry is stamped five hours in the past, so this trip stays open beyond the ride
        // limit.
        server.setClock(Clock.offset(Clock.system(ZoneId.of("Asia/Shanghai")), Duration.ofHours(-5)));
        try {
            server.tapIn(phone, "0301");
        } finally {
            server.setClock(Clock.system(ZoneId.of("Asia/Shanghai")));
        }
    }

    @Test
    public void listsUncompletedAboveCompletedAndOpensRepair() throws Exception {
        // Each test seeds its own phone, so its trips do not mix with the other test's on the
        // shared server.
        seedTrips("13900000309");
        JourneyActivity activity = Robolectric.buildActivity(JourneyActivity.class).setup().get();
        // Waits only for the first uncompleted row to appear before counting.
        settle(() -> activity.getMRoot().uncompletedLayout.getChildCount() > 0);

        // The two uncompleted rows are the open trip and the unpaid one; the paid trip is the
        // single completed row.
        assertEquals(2, activity.getMRoot().uncompletedLayout.getChildCount());
        assertEquals(1, activity.getMRoot().completedList.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.getMRoot().completedTitle.getVisibility());
        // Each click records one intent, which getNextStartedActivity consumes. The two reads
        // therefore pair with the two clicks in order.
        activity.getMRoot().uncompletedLayout.getChildAt(0).performClick();
        assertEquals(JourneyRepairActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.getMRoot().uncompletedLayout.getChildAt(1).performClick();
        assertEquals(JourneyDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void careListOpensCareRepair() throws Exception {
        seedTrips("13900000310");
        // The care-mode screen has its own view names but reads the same trips. The same split of
        // two and one is expected, and the open trip leads to the care repair screen.
        CareJourneyActivity activity = Robolectric.buildActivity(CareJourneyActivity.class).setup().get();
        settle(() -> activity.getMRoot().llJourneyUncompleted.getChildCount() > 0);

        assertEquals(2, activity.getMRoot().llJourneyUncompleted.getChildCount());
        assertTrue(activity.getMRoot().rvJourneyCompleted.getAdapter().getItemCount() == 1);
        activity.getMRoot().llJourneyUncompleted.getChildAt(0).performClick();
        assertEquals(CareJourneyRepairActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
