/*
 * Builds AMap route results by hand and checks the rows MapRouteActivity inflates into the first
 * child of detailScroll. Each result is a BusPath of BusSteps, and each step is an optional walk
 * plus zero or one RouteBusLineItem. The station, walk, metro, step and path helpers compose these
 * objects. open passes the paths as the "list" extra, with fixed start and end points, names and
 * position 0. Changing the viewPager page swaps the rows to that page's path, so the tests fetch
 * the container again after setCurrentItem. Row counts follow the pattern of a header, one row per
 * ride or transfer, and a footer.
 */
package bridato.metro.xian.mvvm.view.activity.map;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util2.BusRouteUtils;
import bridato.metro.xian.app.MApplication;

import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.fenvolin.xiansubway.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Route detail: a walk, one metro ride and a final walk give a header, the ride's stops and a footer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class MapRouteActivityTest {

    /**
     * Only the name is set, and the rows show only the name with a suffix: "钟楼" is shown as "钟楼
     * 地铁站 ".
     */
    private static BusStationItem station(String name) {
        BusStationItem item = new BusStationItem();
        item.setBusStationName(name);
        return item;
    }

    /**
     * The duration is set equal to the distance, so walk(100f) means 100 m and 100 s. The
     * assertions therefore pass the same number to both placeholders of the walk strings.
     */
    private static RouteBusWalkItem walk(float metres) {
        RouteBusWalkItem walk = new RouteBusWalkItem();
        walk.setDistance(metres);
        walk.setDuration((long) metres);
        return walk;
    }

    private static RouteBusLineItem metro(String name, String from, String to) {
        RouteBusLineItem line = new RouteBusLineItem();
        line.setBusLineName(name);
        line.setBusLineType("地铁线路");
        line.setDepartureBusStation(station(from));
        line.setArrivalBusStation(station(to));
        // Empty lists give a ride with no intermediate stops and no polyline points.
        line.setPassStations(new ArrayList<>());
        line.setPolyline(new ArrayList<>());
        return line;
    }

    private static BusStep step(RouteBusWalkItem walk, RouteBusLineItem line) {
        BusStep step = new BusStep();
        step.setWalk(walk);
        // A null line gives a walk-only step with an empty bus-line list. Otherwise Arrays.asList
        // gives a fixed-size list holding the one ride.
        step.setBusLines(line == null ? new ArrayList<>() : Arrays.asList(line));
        return step;
    }

    private static MapRouteActivity open(ArrayList<BusPath> paths) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapRouteActivity.class)
                .putParcelableArrayListExtra("list", paths)
                .putExtra("position", 0)
                .putExtra("start", new LatLonPoint(34.2610, 108.9420))
                .putExtra("end", new LatLonPoint(34.2190, 108.9640))
                .putExtra("startName", "钟楼广场")
                .putExtra("endName", "大雁塔");
        // setup() takes the activity through create, start and resume, so the rows are already
        // built when it returns.
        return Robolectric.buildActivity(MapRouteActivity.class, intent).setup().get();
    }

    private static BusPath path(BusStep... steps) {
        BusPath path = new BusPath();
        path.setSteps(Arrays.asList(steps));
        return path;
    }

    /** A walk within the same station is a note under the transfer; a walk to another station is its own row. */
    @Test
    public void transferWalkDependsOnTheStation() {
        ArrayList<BusPath> paths = new ArrayList<>();
        // In the first path, 小寨 is both the first ride's arrival and the second ride's departure,
        // with a 100 m walk between them.
        paths.add(path(step(null, metro("地铁2号线(北客站--韦曲南)", "钟楼", "小寨")),
                step(walk(100f), metro("地铁3号线(鱼化寨--保税区)", "小寨", "大雁塔"))));
        // In the second path, the arrival 永宁门 and the next departure 大差市 differ, with a 400 m walk
        // between them.
        paths.add(path(step(null, metro("地铁2号线(北客站--韦曲南)", "钟楼", "永宁门")),
                step(walk(400f), metro("地铁4号线(航天新城--西安北站)", "大差市", "大雁塔"))));
        MapRouteActivity activity = open(paths);

        ViewGroup steps = (ViewGroup) activity.getMRoot().detailScroll.getChildAt(0);
        // Two rides give five rows: header, ride, transfer, ride, footer. Index 2 is the transfer
        // row.
        assertEquals(5, steps.getChildCount());
        TextView note = steps.getChildAt(2).findViewById(R.id.tv_route_exchange_desc);
        assertEquals(View.VISIBLE, note.getVisibility());
        // Because the stations match, the walk is shown in the transfer row's note, filled with
        // 100 and formatDuration(100).
        assertEquals(activity.getString(R.string.route_exchange_walk, 100, BusRouteUtils.formatDuration(100)), note.getText().toString());

        activity.getMRoot().viewPager.setCurrentItem(1);
        steps = (ViewGroup) activity.getMRoot().detailScroll.getChildAt(0);
        View transfer = steps.getChildAt(2);
        // Station labels get " 地铁站 " appended, including the trailing space, so the expected
        // strings keep it.
        assertEquals("永宁门 地铁站 ", ((TextView) transfer.findViewById(R.id.tv_route_exchange_start)).getText().toString());
        assertEquals("大差市 地铁站 ", ((TextView) transfer.findViewById(R.id.tv_route_exchange_end)).getText().toString());
        assertEquals(activity.getString(R.string.walk, 400, BusRouteUtils.formatDuration(400)),
                ((TextView) transfer.findViewById(R.id.tv_route_exchange_walk)).getText().toString());
    }

    @Test
    public void stepsShowRideStopsAndEnds() {
        // This ride is built without the metro helper so that its passed stops, stop count,
        // duration and polyline can all be set.
        RouteBusLineItem line = new RouteBusLineItem();
        line.setBusLineName("地铁2号线(北客站--韦曲南)");
        line.setBusLineType("地铁线路");
        line.setDepartureBusStation(station("钟楼"));
        line.setArrivalBusStation(station("小寨"));
        line.setPassStations(Arrays.asList(station("永宁门"), station("南稍门")));
        // The stop count of 2 matches the two passed stations listed above.
        line.setPassStationNum(2);
        line.setDuration(600f);
        line.setPolyline(Arrays.asList(new LatLonPoint(34.2597, 108.9470), new LatLonPoint(34.2240, 108.9480)));
        BusStep ride = new BusStep();
        ride.setWalk(walk(300f));
        ride.setBusLines(Arrays.asList(line));
        BusStep lastWalk = new BusStep();
        lastWalk.setWalk(walk(200f));
        lastWalk.setBusLines(new ArrayList<>());
        BusPath path = new BusPath();
        path.setSteps(Arrays.asList(ride, lastWalk));
        ArrayList<BusPath> paths = new ArrayList<>();
        paths.add(path);

        MapRouteActivity activity = open(paths);

        ViewGroup steps = (ViewGroup) activity.getMRoot().detailScroll.getChildAt(0);
        // One ride plus a final walk gives three rows: header, ride and footer. The trailing
        // walk-only step adds no row of its own.
        assertEquals(3, steps.getChildCount());
        // The header title is the "startName" extra, and its second title is the first ride's
        // departure station.
        assertEquals("钟楼广场", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_route_start_title)).getText().toString());
        assertEquals("钟楼 地铁站 ", ((TextView) steps.getChildAt(0).findViewById(R.id.tv_route_second_title)).getText().toString());
        // The stop list joins the boarding station, each passed station and the alighting station
        // with CRLF.
        assertEquals("钟楼 上车\r\n永宁门\r\n南稍门\r\n小寨 下车",
                ((TextView) steps.getChildAt(1).findViewById(R.id.tv_route_station_list)).getText().toString());
        // bus_line_to is filled with "韦曲南", the terminus after "--" in the line name, and with
        // "永宁门", the first passed stop.
        assertEquals(activity.getString(R.string.bus_line_to, "韦曲南", "永宁门"),
                ((TextView) steps.getChildAt(1).findViewById(R.id.tv_route_to)).getText().toString());
        // The footer title comes from the "endName" extra, and its second title is the last ride's
        // arrival station.
        assertEquals("大雁塔", ((TextView) steps.getChildAt(2).findViewById(R.id.tv_route_end_title)).getText().toString());
        assertEquals("小寨 地铁站 ", ((TextView) steps.getChildAt(2).findViewById(R.id.tv_route_end_second_title)).getText().toString());
    }

    @Test
    public void walkOnlyRouteShowsStartAndEnd() {
        ArrayList<BusPath> paths = new ArrayList<>();
        // The first path is a single walk step, and the second is two walk steps.
        paths.add(path(step(walk(800f), null)));
        paths.add(path(step(walk(300f), null), step(walk(200f), null)));
        MapRouteActivity activity = open(paths);
        ViewGroup steps = (ViewGroup) activity.getMRoot().detailScroll.getChildAt(0);
        // A path with no ride gives only a header and a footer, however many walk steps it has.
        assertEquals(2, steps.getChildCount());
        activity.getMRoot().viewPager.setCurrentItem(1);
        steps = (ViewGroup) activity.getMRoot().detailScroll.getChildAt(0);
        assertEquals(2, steps.getChildCount());
        // With no ride there is no arrival station, so the footer's second title is empty.
        assertEquals("", ((TextView) steps.getChildAt(1).findViewById(R.id.tv_route_end_second_title)).getText().toString());
    }
}
