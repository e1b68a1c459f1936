/*
 * Drives the route-planning screen under Robolectric against a local search server and against the
 * Room plan history. setUp does three things before any search: it gives privacy consent and SDK
 * init, empties the history, and points the search client at the server through a system property.
 * tearDown undoes the property and stops the server. Tests reach the screen's LinePlanFragment
 * through page. They pick places with type, read rows with title, and read stored plans with
 * saved. Every check waits through SiteInformationActivityTest.waitFor, so it holds only after the
 * asynchronous load has landed.
 */
package com.fenvolin.buslineplan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import com.amap.api.services.core.ServiceSettings;
import com.fenvolin.buslineplan.db.PlanHistoryDatabase;
import com.fenvolin.buslineplan.fragment.LinePlanFragment;
import com.fenvolin.buslineplan.model.TravelHistory;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import lib.plan.base.dao.TravelHistoryDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.amap.AmapSearchStandIn;

/** Route planning: places found by POI search give plans (AMap search stand-in), kept in Room, listed three at a time and cleared; a plan opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class LinePlanActivityTest {
    /**
     * The DAO comes from the app's database singleton, the same one the screen writes to, so tests
     * can seed what it shows and read what it stores.
     */
    private TravelHistoryDao dao;
    private AmapSearchStandIn search;

    @Before
    public void setUp() throws Exception {
        // As the start screen does once the user has agreed to the privacy notice.
        ((MApplication) RuntimeEnvironment.getApplication()).initSdks();
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        dao = PlanHistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).travelHistoryDao();
        // The database outlives a test: an earlier test's plans are no history of this one.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.deleteAll(c));
        // The property is set before install, and tearDown clears it before installing again. Keep
        // that order so each install sees this test's address, or none.
        search = AmapSearchStandIn.start(0);
        System.setProperty(AmapSearchStandIn.PROPERTY, search.url());
        AmapSearchStandIn.install();
    }

    @After
    public void tearDown() {
        System.clearProperty(AmapSearchStandIn.PROPERTY);
        AmapSearchStandIn.install();
        // The server stops last, once the client no longer points at it.
        search.stop();
    }

    /**
     * Runs the DAO's suspend getAll under runBlocking on a separate thread and joins that thread,
     * so the calling thread gets the rows without running the query itself. Returns null if the
     * reader was interrupted before it set them.
     */
    private List<TravelHistory> saved() {
        AtomicReference<List<TravelHistory>> rows = new AtomicReference<>();
        Thread reader = new Thread(() -> {
            try {
                rows.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.getAll(c)));
            } catch (InterruptedException ignored) {
            }
        });
        reader.start();
        try {
            reader.join();
        } catch (InterruptedException ignored) {
        }
        return rows.get();
    }

    @Test
    public void historyShowsThreeThenAllAndIsCleared() throws Exception {
        // Four plans with query times 1 to 4: one more than the three the list shows before
        // showMore.
        for (int i = 1; i <= 4; i++) {
            TravelHistory history = new TravelHistory();
            history.setStartPosition("钟楼" + i);
            history.setEndPosition("大雁塔");
            history.setLastQueryTimes(i);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(history, c));
        }
        // setup takes the activity through create, start and resume, so the fragment is attached
        // and its history load has begun.
        LinePlanFragment activity = page(Robolectric.buildActivity(LinePlanActivity.class).setup().get());
        RecyclerView list = activity.homeBinding.linePlanRecyclerView;
        // Waits for the first load, then checks that it is capped at three of the four stored
        // rows.
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.homeBinding.clHistory.getVisibility());

        // showMore lifts the cap to all four stored plans.
        activity.homeBinding.showMore.performClick();
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());

        // ivClean empties both the list and the table: the empty view shows, the history block
        // hides, and saved finds no rows.
        activity.homeBinding.ivClean.performClick();
        SiteInformationActivityTest.waitFor(() -> activity.homeBinding.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.homeBinding.clHistory.getVisibility());
        assertTrue(saved().isEmpty());
    }

    /**
     * Sets the text of a start or end field and submits it with the search action. It then waits
     * until row 0 of list shows firstTitle and clicks that row to choose the place. Waiting on the
     * expected title keeps a list still holding the other field's results from being clicked.
     */
    public static void type(EditText field, String text, RecyclerView list, String firstTitle) throws Exception {
        field.requestFocus();
        field.setText(text);
        // Typing is only searched once the start is known: the search key searches at any time.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SiteInformationActivityTest.waitFor(() -> firstTitle.equals(title(list, 0)));
        assertEquals(firstTitle, title(list, 0));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /**
     * Returns the address text of the row at position, or null while the list has fewer rows or
     * that row has no holder. The list is given a 1080 by 1920 frame by hand so the holder is
     * bound before it is looked up.
     */
    private static String title(RecyclerView list, int position) {
        if (list.getAdapter().getItemCount() <= position) return null;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(com.fenvolin.buslineplan.R.id.bl_simple_address)).getText().toString();
    }

    /**
     * The fragment placed in the container view; the cast fails if any other fragment sits there.
     */
    private static LinePlanFragment page(LinePlanActivity activity) {
        return (LinePlanFragment) activity.getSupportFragmentManager().findFragmentById(com.fenvolin.buslineplan.R.id.container);
    }

    @Test
    public void searchedPlacesGivePlansAndDetail() throws Exception {
        LinePlanActivity host = Robolectric.buildActivity(LinePlanActivity.class).setup().get();
        LinePlanFragment activity = page(host);
        RecyclerView pois = activity.poiBinding.historyRecyclerView;
        // Start first, then end, because the start has to be known before typed text is searched.
        type(activity.planBinding.headerView.findViewById(com.fenvolin.buslineplan.R.id.et_start), "钟楼", pois, "钟楼(地铁站)");
        type(activity.planBinding.headerView.findViewById(com.fenvolin.buslineplan.R.id.et_end), "大雁塔", pois, "大雁塔(地铁站)");

        RecyclerView plans = activity.resultBinding.rvPlanList;
        // With both places chosen, exactly one plan comes back.
        SiteInformationActivityTest.waitFor(() -> plans.getAdapter().getItemCount() == 1);
        // The result view has to be hosted in planBinding.frContent.
        assertEquals(activity.resultBinding.getRoot().getParent(), activity.planBinding.frContent);
        SiteInformationActivityTest.waitFor(() -> saved().size() == 1);
        // The plan is stored with the picked titles, not with the typed text.
        assertEquals("钟楼(地铁站)", saved().get(0).getStartPosition());
        assertEquals("大雁塔(地铁站)", saved().get(0).getEndPosition());

        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so the intent is
        // replayed into a new LinePlanDetailActivity.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LinePlanDetailActivity.class.getName(), next.getComponent().getClassName());
        LinePlanDetailActivity detail = Robolectric.buildActivity(LinePlanDetailActivity.class, next).setup().get();
        RecyclerView steps = detail.findViewById(com.fenvolin.buslineplan.R.id.rv_plan_step_list);
        SiteInformationActivityTest.waitFor(() -> steps.getAdapter().getItemCount() > 0);
        // This plan has two steps, and the second row's line text is read after layout.
        assertEquals(2, steps.getAdapter().getItemCount());
        steps.measure(0, 0);
        steps.layout(0, 0, 1080, 1920);
        TextView line = steps.findViewHolderForAdapterPosition(1).itemView.findViewById(com.fenvolin.buslineplan.R.id.tv_line_content);
        assertEquals("地铁3号线", line.getText().toString());
    }

    @Test
    public void storedPlanIndexPastTheListShowsTheFirstPlan() throws Exception {
        LinePlanActivity host = Robolectric.buildActivity(LinePlanActivity.class).setup().get();
        LinePlanFragment activity = page(host);
        RecyclerView pois = activity.poiBinding.historyRecyclerView;
        type(activity.planBinding.headerView.findViewById(com.fenvolin.buslineplan.R.id.et_start), "钟楼", pois, "钟楼(地铁站)");
        type(activity.planBinding.headerView.findViewById(com.fenvolin.buslineplan.R.id.et_end), "大雁塔", pois, "大雁塔(地铁站)");
        RecyclerView plans = activity.resultBinding.rvPlanList;
        SiteInformationActivityTest.waitFor(() -> plans.getAdapter().getItemCount() == 1);
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Index 3 with only one plan: the detail must fall back to plan 0 without failing or
        // finishing.
        Intent next = shadowOf(host).getNextStartedActivity().putExtra("current_plan_index", 3);

        LinePlanDetailActivity detail = Robolectric.buildActivity(LinePlanDetailActivity.class, next).setup().get();
        RecyclerView steps = detail.findViewById(com.fenvolin.buslineplan.R.id.rv_plan_step_list);
        SiteInformationActivityTest.waitFor(() -> steps.getAdapter().getItemCount() > 0);
        // Idling the main looper lets anything posted during setup run before pathIndex and
        // isFinishing are checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, steps.getAdapter().getItemCount());
        assertEquals(0, detail.getMViewModel().getPathIndex());
        assertFalse(detail.isFinishing());
    }
}
