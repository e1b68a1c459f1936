/*
 * Turns AMap transit results into the app's LinePlanInfo plans and builds the labels the plan
 * screens show for walks, transfers and line directions. convertPlans runs toPlans on an io thread
 * and delivers the list on the main thread. toPlans sorts each path's steps into ride, railway,
 * taxi or walk steps and totals the stops ridden. The label helpers accept null inputs and then
 * return empty text.
 */
package com.fenvolin.xiansubway.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.fenvolin.xiansubway.model.LinePlanInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Texts of the steps of a transit plan (walks, transfers, line ends) and the real-time bus jump.
 */
public final class BusRouteUtils {

    private BusRouteUtils() {
    }

    /** "步行N米(M分钟)"; "" when there is no walk. */
    public static String getWalkDesc(RouteBusWalkItem walk) {
        if (walk == null) {
            return "";
        }
        // The distance is cut to whole metres and the time is rounded up to minutes by
        // DurationFormatter; for example, 350.7 m over 250 s gives 步行350米(5分钟).
        return "步行" + (int) walk.getDistance() + "米(" + DurationFormatter.format(walk.getDuration()) + ")";
    }

    /** The change from the step before to this one: a walk, or a change inside the station. */
    public static String getTransferDesc(LinePlanInfo.LinePlanStepInfo step, LinePlanInfo.LinePlanStepInfo other) {
        RouteBusWalkItem walk = step == null ? null : step.getWalk();
        String from = other == null || TextUtils.isEmpty(other.getArrName()) ? "" : other.getArrName();
        // A missing or zero-length walk counts as a change inside the station: A站内换乘 when other
        // arrived at A, or just 站内换乘 when no name is known.
        if (walk == null || walk.getDistance() <= 0) {
            return TextUtils.isEmpty(from) ? "站内换乘" : from + "站内换乘";
        }
        // Otherwise the text reads like 从A步行120米(2分钟)换乘; the 从A part is dropped when no arrival
        // name is known.
        return (TextUtils.isEmpty(from) ? "" : "从" + from) + getWalkDesc(walk) + "换乘";
    }

    /** "开往X": the terminus named in "Name(A--B)". */
    public static String getLineEndStopDesc(RouteBusLineItem line) {
        return line == null ? "" : endOf(line.getBusLineName(), line.getArrivalBusStation() == null
                ? "" : line.getArrivalBusStation().getBusStationName());
    }

    public static String getLineEndStopDesc(RouteRailwayItem railway) {
        return railway == null ? "" : endOf(railway.getName(), railway.getArrivalstop() == null
                ? "" : railway.getArrivalstop().getName());
    }

    /**
     * Takes the text after the first '(' and before the final ')', then keeps what follows its
     * last '-'. For example, 1号线(A--B) gives 开往B. A name without that form uses the arrival stop
     * name instead, and an empty fallback gives just 开往.
     */
    private static String endOf(String name, String fallback) {
        String end = fallback;
        if (name != null && name.contains("(") && name.endsWith(")")) {
            String inner = name.substring(name.indexOf('(') + 1, name.length() - 1);
            int dash = inner.lastIndexOf('-');
            end = dash >= 0 ? inner.substring(dash + 1) : inner;
        }
        return "开往" + end;
    }

    /** A departure time "HHmm" as "HH:mm"; other forms unchanged. */
    public static String formatTime(String time) {
        // Only a four-digit string is split, so 0630 becomes 06:30. Strings such as 630 or 06:30
        // come back unchanged, and null comes back as "".
        if (time != null && time.length() == 4 && TextUtils.isDigitsOnly(time)) {
            return time.substring(0, 2) + ":" + time.substring(2);
        }
        return time == null ? "" : time;
    }

    /** Number of stops ridden on the line (stops passed plus the arrival). */
    public static int getStopOrder(RouteBusLineItem line) {
        // Adds one for the arrival stop to the stations passed, so a ride that passes 3 stations
        // counts 4; toPlans sums this over bus and subway steps.
        return line == null ? 0 : line.getPassStationNum() + 1;
    }

    /** Opens the real-time bus page of a line at a stop, where the app has a handler for it. */
    public static void openBusLine(Context context, String realLineId, String stopId, String lineName) {
        // Uri.Builder encodes the query values. setPackage limits matching to this app's own
        // activities, and resolveActivity makes the call do nothing when no activity handles the
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xianmetro://realtimebus").buildUpon()
                .appendQueryParameter("lineId", realLineId).appendQueryParameter("stopId", stopId)
                .appendQueryParameter("lineName", lineName).build());
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK to
            // start an activity.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * The AMap paths as plans (off the UI thread; the observer gets an ArrayList of LinePlanInfo
     * on the main thread): one step per ride, taxi or plain walk; the fastest plan is marked.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void convertPlans(List<BusPath> paths, SingleObserver observer) {
        // The observer gets onSuccess with the list, or onError if toPlans throws; the raw type
        // lets any SingleObserver be passed in.
        Single.fromCallable(() -> toPlans(paths))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    static ArrayList<LinePlanInfo> toPlans(List<BusPath> paths) {
        ArrayList<LinePlanInfo> plans = new ArrayList<>();
        LinePlanInfo fastest = null;
        // A null path list gives an empty result rather than an error.
        for (BusPath path : paths == null ? new ArrayList<BusPath>() : paths) {
            LinePlanInfo plan = new LinePlanInfo();
            plan.setOriginalData(path);
            List<LinePlanInfo.LinePlanStepInfo> steps = new ArrayList<>();
            int stops = 0;
            for (BusStep step : path.getSteps()) {
                LinePlanInfo.LinePlanStepInfo info = new LinePlanInfo.LinePlanStepInfo();
                info.setOriginalData(step);
                info.setWalk(step.getWalk());
                info.setEntrance(step.getEntrance());
                info.setExit(step.getExit());
                // Only the first of a step's line options is used. A type containing 地铁 makes the
                // step SUBWAY, and any other type makes it BUS. The name is cut at the first '(',
                // so 1号线(A--B) shows as 1号线.
                if (step.getBusLines() != null && !step.getBusLines().isEmpty()) {
                    RouteBusLineItem line = step.getBusLines().get(0);
                    String type = line.getBusLineType();
                    info.setStepType(type != null && type.contains("地铁") ? LinePlanInfo.LinePlanStepInfo.SUBWAY
                            : LinePlanInfo.LinePlanStepInfo.BUS);
                    String name = line.getBusLineName();
                    info.setStepName(name != null && name.contains("(") ? name.substring(0, name.indexOf('(')) : name);
                    info.setDepName(line.getDepartureBusStation() == null ? "" : line.getDepartureBusStation().getBusStationName());
                    info.setArrName(line.getArrivalBusStation() == null ? "" : line.getArrivalBusStation().getBusStationName());
                    // Only bus and subway rides add to the stop count; railway, taxi and walk
                    // steps add nothing.
                    stops += getStopOrder(line);
                } else if (step.getRailway() != null) {
                    RouteRailwayItem railway = step.getRailway();
                    info.setStepType(LinePlanInfo.LinePlanStepInfo.RAILWAY);
                    info.setStepName(railway.getName());
                    info.setDepName(railway.getDeparturestop() == null ? "" : railway.getDeparturestop().getName());
                    info.setArrName(railway.getArrivalstop() == null ? "" : railway.getArrivalstop().getName());
                } else if (step.getTaxi() != null) {
                    info.setStepType(LinePlanInfo.LinePlanStepInfo.TAXI);
                    info.setStepName("打车");
                    info.setDepName(step.getTaxi().getmSname());
                    info.setArrName(step.getTaxi().getmTname());
                } else if (step.getWalk() != null) {
                    info.setStepType(LinePlanInfo.LinePlanStepInfo.WALK);
                    info.setStepName(getWalkDesc(step.getWalk()));
                } else {
                    // A step with no ride, railway, taxi or walk is dropped and never counts as
                    // first or last.
                    continue;
                }
                steps.add(info);
            }
            // First and last are marked after filtering, so dropped steps cannot hold either flag.
            if (!steps.isEmpty()) {
                steps.get(0).setFirst(true);
                steps.get(steps.size() - 1).setLast(true);
            }
            plan.setSteps(steps);
            plan.setTotalBusStopCount(stops);
            // The comparison is strict, so on equal durations the earlier plan stays the fastest.
            if (fastest == null || plan.getDuration() < fastest.getDuration()) {
                fastest = plan;
            }
            plans.add(plan);
        }
        if (fastest != null) {
            fastest.setFastest(true);
        }
        return plans;
    }
}
