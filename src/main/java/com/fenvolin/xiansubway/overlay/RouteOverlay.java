/*
 * Adds markers and polylines for one transit plan to the given map and collects every drawn point
 * into bounds. The constructor converts the start and target points. setSteps can supply the
 * plan's own steps, which take precedence over the BusPath. addToMap then draws everything, and
 * getBounds returns a box around what was drawn.
 */
package com.fenvolin.xiansubway.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkStep;
import com.fenvolin.xiansubway.model.LinePlanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one transit plan on the map: start and end markers, walks in grey dashes, rides in blue.
 */
public class RouteOverlay {
    private static final int WALK_COLOR = Color.parseColor("#8A8A8A");
    private static final int RIDE_COLOR = Color.parseColor("#138EE8");
    private final Context mContext;
    private final AMap mAMap;
    private final BusPath mBusPath;
    private final LatLng mStart;
    private final LatLng mTarget;
    /**
     * Never null: setSteps turns null into an empty list, and an empty list means the BusPath
     * steps are drawn instead.
     */
    private List<LinePlanInfo.LinePlanStepInfo> mSteps = new ArrayList<>();
    /**
     * Filled only by addToMap and drawLine, so getBounds covers the route only after addToMap has
     * run.
     */
    private final LatLngBounds.Builder mBounds = new LatLngBounds.Builder();

    /**
     * start and target must not be null, since toLatLng reads their coordinates at once.
     */
    public RouteOverlay(Context context, AMap aMap, BusPath busPath, LatLonPoint start, LatLonPoint target) {
        mContext = context;
        mAMap = aMap;
        mBusPath = busPath;
        mStart = toLatLng(start);
        mTarget = toLatLng(target);
    }

    public void setSteps(List<LinePlanInfo.LinePlanStepInfo> steps) {
        mSteps = steps != null ? steps : new ArrayList<>();
    }

    /**
     * Each call adds another full set of markers and polylines on top of any drawn before.
     */
    public void addToMap() {
        mBounds.include(mStart);
        mBounds.include(mTarget);
        mAMap.addMarker(new MarkerOptions().position(mStart).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
        mAMap.addMarker(new MarkerOptions().position(mTarget).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
        List<BusStep> busSteps = new ArrayList<>();
        // Steps whose original data is null are skipped; if every one is, nothing is drawn between
        // the markers, because the BusPath fallback runs only when the list itself is empty.
        if (!mSteps.isEmpty()) {
            for (LinePlanInfo.LinePlanStepInfo step : mSteps) {
                if (step.getOriginalData() != null) busSteps.add(step.getOriginalData());
            }
        } else if (mBusPath != null) {
            busSteps.addAll(mBusPath.getSteps());
        }
        // One BusStep can hold a walk, bus lines and a railway leg together; each present part is
        // drawn on its own.
        for (BusStep step : busSteps) {
            if (step.getWalk() != null) {
                for (WalkStep walk : step.getWalk().getSteps()) {
                    drawLine(walk.getPolyline(), WALK_COLOR, true);
                }
            }
            if (step.getBusLines() != null) {
                for (RouteBusLineItem line : step.getBusLines()) {
                    drawLine(line.getPolyline(), RIDE_COLOR, false);
                }
            }
            // A railway leg is drawn as one straight segment from departure stop to arrival stop,
            // and only when both stops are known.
            if (step.getRailway() != null && step.getRailway().getDeparturestop() != null
                    && step.getRailway().getArrivalstop() != null) {
                List<LatLonPoint> points = new ArrayList<>();
                points.add(step.getRailway().getDeparturestop().getLocation());
                points.add(step.getRailway().getArrivalstop().getLocation());
                drawLine(points, RIDE_COLOR, false);
            }
        }
    }

    public LatLngBounds getBounds() {
        return mBounds.build();
    }

    private void drawLine(List<LatLonPoint> points, int color, boolean dotted) {
        // Null or empty point lists add nothing, neither to the map nor to the bounds.
        if (points == null || points.isEmpty()) {
            return;
        }
        // The width is shared by all legs; only the colour and the dashed flag tell walks from
        // rides.
        PolylineOptions options = new PolylineOptions().color(color).width(18f).setDottedLine(dotted);
        for (LatLonPoint point : points) {
            LatLng latLng = toLatLng(point);
            options.add(latLng);
            mBounds.include(latLng);
        }
        mAMap.addPolyline(options);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
