/*
 * Builds AMap bus-route objects by hand and opens the plan detail screen with them as intent
 * extras. The station and ride helpers make a step that walks a given distance and then rides one
 * metro line between two stations. Both tests pass plan index 1 together with the two-step path,
 * so the step list is expected to hold two rows. The second test holds back the IO scheduler, so
 * the map reports loaded before the plans are ready.
 */
package com.fenvolin.xiansubway.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import bridato.metro.xian.mvvm.view.activity.SiteInformationActivityTest;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.fenvolin.xiansubway.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plan detail opened from the plan list: the chosen plan's steps (walk, ride) fill the step list. */
@RunWith(RobolectricTestRunner.class)
public class LinePlanDetailActivityTest {

    /**
     * Every station gets the same fixed coordinates, and callers pass the station name as its id
     * as well.
     */
    private static BusStationItem station(String name, String id) {
        BusStationItem item = new BusStationItem();
        item.setBusStationName(name);
        item.setBusStationId(id);
        item.setLatLonPoint(new LatLonPoint(34.26, 108.94));
        return item;
    }

    /**
     * Each step holds a walk followed by a single metro ride. The walk steps, pass stations and
     * polyline are set to empty lists, so every collection the screen may read exists but holds
     * nothing.
     */
    private static BusStep ride(float walkMetres, String line, String from, String to) {
        RouteBusWalkItem walk = new RouteBusWalkItem();
        walk.setDistance(walkMetres);
        walk.setSteps(new ArrayList<>());
        RouteBusLineItem item = new RouteBusLineItem();
        item.setBusLineName(line);
        item.setBusLineType("地铁线路");
        item.setDepartureBusStation(station(from, from));
        item.setArrivalBusStation(station(to, to));
        item.setPassStations(new ArrayList<>());
        item.setPolyline(new ArrayList<>());
        BusStep step = new BusStep();
        step.setWalk(walk);
        step.setBusLines(Arrays.asList(item));
        return step;
    }

    @Test
    public void showsTheChosenPlansSteps() throws InterruptedException {
        BusPath one = new BusPath();
        one.setSteps(Arrays.asList(ride(0f, "地铁2号线(北客站--韦曲南)", "钟楼", "小寨")));
        BusPath two = new BusPath();
        two.setSteps(Arrays.asList(ride(120f, "地铁2号线(北客站--韦曲南)", "钟楼", "小寨"),
                ride(80f, "地铁3号线(鱼化寨--保税区)", "小寨", "大雁塔")));
        BusRouteResult result = new BusRouteResult();
        result.setPaths(Arrays.asList(one, two));
        result.setStartPos(new LatLonPoint(34.2610, 108.9420));
        result.setTargetPos(new LatLonPoint(34.2190, 108.9640));
        // The extras carry both the whole result and the chosen path. Index 1 matches path two,
        // which is the one with two steps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinePlanDetailActivity.class)
                .putExtra("current_plan_index", 1)
                .putExtra("depart_name", "钟楼广场")
                .putExtra("arrive_name", "大雁塔")
                .putExtra("bus_route_result", result)
                .putExtra("bus_path", two);
        LinePlanDetailActivity activity = Robolectric.buildActivity(LinePlanDetailActivity.class, intent).setup().get();

        RecyclerView steps = activity.findViewById(R.id.rv_plan_step_list);
        SiteInformationActivityTest.waitFor(() -> steps.getAdapter().getItemCount() > 0);
        // The list shows one row per BusStep: path two has two steps, so the count is 2, not the
        // single step of path one.
        assertEquals(2, steps.getAdapter().getItemCount());
    }

    @Test
    public void mapLoadedBeforeThePlansAreReadyWaitsForThem() throws InterruptedException {
        BusPath one = new BusPath();
        one.setSteps(Arrays.asList(ride(0f, "地铁2号线(北客站--韦曲南)", "钟楼", "小寨")));
        BusPath two = new BusPath();
        two.setSteps(Arrays.asList(ride(120f, "地铁2号线(北客站--韦曲南)", "钟楼", "小寨"),
                ride(80f, "地铁3号线(鱼化寨--保税区)", "小寨", "大雁塔")));
        BusRouteResult result = new BusRouteResult();
        result.setPaths(Arrays.asList(one, two));
        result.setStartPos(new LatLonPoint(34.2610, 108.9420));
        result.setTargetPos(new LatLonPoint(34.2190, 108.9640));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinePlanDetailActivity.class)
                .putExtra("current_plan_index", 1)
                .putExtra("depart_name", "钟楼广场")
                .putExtra("arrive_name", "大雁塔")
                .putExtra("bus_route_result", result)
                .putExtra("bus_path", two);
        // Every io() scheduler request now gets this TestScheduler, whose queued work runs only
        // when triggerActions is called. This keeps the plans unprepared while the map loads.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            LinePlanDetailActivity activity = Robolectric.buildActivity(LinePlanDetailActivity.class, intent).setup().get();
            // Calls the map-loaded callback directly while the plan work is still queued.
            activity.onMapLoaded();
            // The screen must not finish just because the plans are not ready yet.
            assertFalse(activity.isFinishing());

            // Runs the held IO work, after which the plans arrive and the step list can fill.
            io.triggerActions();
            RecyclerView steps = activity.findViewById(R.id.rv_plan_step_list);
            SiteInformationActivityTest.waitFor(() -> steps.getAdapter().getItemCount() > 0);
            assertEquals(2, steps.getAdapter().getItemCount());
        } finally {
            // Resets the scheduler hooks even when an assertion fails, so later tests get the
            // normal IO scheduler.
            RxJavaPlugins.reset();
        }
    }
}
