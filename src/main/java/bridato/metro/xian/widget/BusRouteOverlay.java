/*
 * Turns one AMap bus route result into map overlays and keeps every marker and polyline it adds,
 * so they can be taken off again as a set. The constructor converts the search-service start and
 * end points into map coordinates once. addToMap draws the two end markers, then walks the path's
 * steps, adding a grey line for each walking sub-step and a blue line for the ridden bus line.
 * zoomToSpan reads its points back from the stored polylines, so it only frames the route after
 * addToMap has run. Calling addToMap twice without removeFromMap in between draws a second set on
 * top of the first.
 */
package bridato.metro.xian.widget;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

import app.util2.BusRouteUtils;

/**
 * Draws one bus/metro route on the map: start and end markers, walking legs as grey lines and
 * each ride as a blue line; removeFromMap takes exactly these away again.
 */
public final class BusRouteOverlay {
    private static final int WALK_COLOR = Color.parseColor("#999999");
    private static final int BUS_COLOR = Color.parseColor("#138EE8");
    private final AMap aMap;
    private final BusPath busPath;
    private final LatLng start;
    private final LatLng end;
    /**
     * Every marker and line put on the map is recorded here. removeFromMap walks these lists, so
     * anything drawn without being recorded would stay on the map.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();

    public BusRouteOverlay(AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.busPath = busPath;
        this.start = BusRouteUtils.toLatLng(start);
        this.end = BusRouteUtils.toLatLng(end);
    }

    public void addToMap() {
        markers.add(aMap.addMarker(new MarkerOptions().position(start).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(aMap.addMarker(new MarkerOptions().position(end).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
        // With no steps only the two markers are drawn.
        if (busPath.getSteps() == null) return;
        for (BusStep step : busPath.getSteps()) {
            if (step.getWalk() != null && step.getWalk().getSteps() != null) {
                for (WalkStep walkStep : step.getWalk().getSteps()) {
                    addLine(BusRouteUtils.toLatLngList(walkStep.getPolyline()), WALK_COLOR);
                }
            }
            if (step.getBusLines() != null) {
                for (RouteBusLineItem line : step.getBusLines()) {
                    addLine(BusRouteUtils.toLatLngList(line.getPolyline()), BUS_COLOR);
                    // Only the first of the alternative lines of a step is the one ridden.
                    break;
                }
            }
        }
    }

    private void addLine(List<LatLng> points, int color) {
        // A polyline needs at least two points, so a leg with fewer points, or a null list, is
        // skipped. It is then also absent from lines and from zoomToSpan.
        if (points == null || points.size() < 2) return;
        Polyline line = aMap.addPolyline(new PolylineOptions().addAll(points).color(color).width(12f));
        if (line != null) lines.add(line);
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            if (marker != null) marker.remove();
        }
        // Only non-null polylines were stored by addLine, so this loop needs no null check, unlike
        // the marker loop.
        for (Polyline line : lines) {
            line.remove();
        }
        markers.clear();
        lines.clear();
    }

    /** Moves the camera so that the start, the end and every drawn point are in view. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(start).include(end);
        for (Polyline line : lines) {
            for (LatLng point : line.getPoints()) {
                builder.include(point);
            }
        }
        // The 50 is the padding in pixels kept between the bounds and the edge of the map.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
