package com.fenvolin.buslineplan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bridato.metro.xian.app.MApplication;
import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.fenvolin.buslineplan.db.PlanHistoryDatabase;
import com.fenvolin.buslineplan.fragment.LinePlanFragment;
import com.fenvolin.buslineplan.model.TravelHistory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import lib.plan.base.dao.TravelHistoryDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Route planning: searched routes are kept in Room, listed three at a time and cleared; a plan opens its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class LinePlanActivityTest {
    private TravelHistoryDao dao;

    @Before
    public void setUp() {
        // As the start screen does once the user has agreed to the privacy notice.
        ((MApplication) RuntimeEnvironment.getApplication()).initSdks();
        ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        dao = PlanHistoryDatabase.getInstance(RuntimeEnvironment.getApplication()).travelHistoryDao();
    }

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
        for (int i = 1; i <= 4; i++) {
            TravelHistory history = new TravelHistory();
            history.setStartPosition("钟楼" + i);
            history.setEndPosition("大雁塔");
            history.setLastQueryTimes(i);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> dao.insert(history, c));
        }
        LinePlanFragment activity = page(Robolectric.buildActivity(LinePlanActivity.class).setup().get());
        RecyclerView list = activity.homeBinding.linePlanRecyclerView;
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.homeBinding.clHistory.getVisibility());

        activity.homeBinding.showMore.performClick();
        SiteInformationActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals(4, list.getAdapter().getItemCount());

        activity.homeBinding.ivClean.performClick();
        SiteInformationActivityTest.waitFor(() -> activity.homeBinding.llEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.homeBinding.clHistory.getVisibility());
        assertTrue(saved().isEmpty());
    }

    private static RouteBusLineItem metro(String name, String from, String to) {
        BusStationItem dep = new BusStationItem();
        dep.setBusStationName(from);
        BusStationItem arr = new BusStationItem();
        arr.setBusStationName(to);
        RouteBusLineItem line = new RouteBusLineItem();
        line.setBusLineName(name);
        line.setBusLineType("地铁线路");
        line.setDepartureBusStation(dep);
        line.setArrivalBusStation(arr);
        line.setPassStations(new ArrayList<>());
        line.setPolyline(Arrays.asList(new LatLonPoint(34.2610, 108.9420), new LatLonPoint(34.2190, 108.9640)));
        return line;
    }

    private static BusPath path(float walk, RouteBusLineItem line, long duration) {
        RouteBusWalkItem walkItem = new RouteBusWalkItem();
        walkItem.setDistance(walk);
        BusStep step = new BusStep();
        step.setWalk(walkItem);
        step.setBusLines(Arrays.asList(line));
        BusPath path = new BusPath();
        path.setSteps(Arrays.asList(step));
        path.setDuration(duration);
        return path;
    }

    private static LinePlanFragment page(LinePlanActivity activity) {
        return (LinePlanFragment) activity.getSupportFragmentManager().findFragmentById(com.fenvolin.buslineplan.R.id.container);
    }

    @Test
    public void searchShowsPlansAndOpensDetail() throws Exception {
        LinePlanActivity host = Robolectric.buildActivity(LinePlanActivity.class).setup().get();
        LinePlanFragment activity = page(host);
        activity.pick(new PoiItem("", new LatLonPoint(34.2610, 108.9420), "钟楼", ""));
        activity.pick(new PoiItem("", new LatLonPoint(34.2190, 108.9640), "大雁塔", ""));
        // AMap's own route service is not reachable here: the search listener is handed its answer.
        BusRouteResult result = new BusRouteResult();
        result.setStartPos(new LatLonPoint(34.2610, 108.9420));
        result.setTargetPos(new LatLonPoint(34.2190, 108.9640));
        result.setPaths(Arrays.asList(path(300f, metro("地铁2号线(北客站--韦曲南)", "钟楼", "小寨"), 1500),
                path(0f, metro("地铁4号线(航天新城--西安北站)", "大差市", "大雁塔"), 1200)));
        activity.onBusRouteSearched(result, 1000);

        RecyclerView plans = activity.resultBinding.rvPlanList;
        SiteInformationActivityTest.waitFor(() -> plans.getAdapter().getItemCount() == 2);
        assertEquals(activity.resultBinding.getRoot().getParent(), activity.planBinding.frContent);
        plans.measure(0, 0);
        plans.layout(0, 0, 1080, 1920);
        SiteInformationActivityTest.waitFor(() -> saved().size() == 1);
        assertEquals("钟楼", saved().get(0).getStartPosition());

        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LinePlanDetailActivity.class.getName(), next.getComponent().getClassName());
        LinePlanDetailActivity detail = Robolectric.buildActivity(LinePlanDetailActivity.class, next).setup().get();
        RecyclerView steps = detail.findViewById(com.fenvolin.buslineplan.R.id.rv_plan_step_list);
        SiteInformationActivityTest.waitFor(() -> steps.getAdapter().getItemCount() > 0);
        assertEquals(1, steps.getAdapter().getItemCount());
        steps.measure(0, 0);
        steps.layout(0, 0, 1080, 1920);
        TextView line = steps.findViewHolderForAdapterPosition(0).itemView.findViewById(com.fenvolin.buslineplan.R.id.tv_line_content);
        assertEquals("地铁4号线", line.getText().toString());
    }
}
