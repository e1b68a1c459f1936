package com.fenvolin.xiansubway.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.fenvolin.xiansubway.model.LinePlanInfo;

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
        return "步行" + (int) walk.getDistance() + "米(" + DurationFormatter.format(walk.getDuration()) + ")";
    }

    /** The change from the step before to this one: a walk, or a change inside the station. */
    public static String getTransferDesc(LinePlanInfo.LinePlanStepInfo step, LinePlanInfo.LinePlanStepInfo other) {
        RouteBusWalkItem walk = step == null ? null : step.getWalk();
        String from = other == null || TextUtils.isEmpty(other.getArrName()) ? "" : other.getArrName();
        if (walk == null || walk.getDistance() <= 0) {
            return TextUtils.isEmpty(from) ? "站内换乘" : from + "站内换乘";
        }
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
        if (time != null && time.length() == 4 && TextUtils.isDigitsOnly(time)) {
            return time.substring(0, 2) + ":" + time.substring(2);
        }
        return time == null ? "" : time;
    }

    /** Number of stops ridden on the line (stops passed plus the arrival). */
    public static int getStopOrder(RouteBusLineItem line) {
        return line == null ? 0 : line.getPassStationNum() + 1;
    }

    /** Opens the real-time bus page of a line at a stop, where the app has a handler for it. */
    public static void openBusLine(Context context, String realLineId, String stopId, String lineName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xianmetro://realtimebus").buildUpon()
                .appendQueryParameter("lineId", realLineId).appendQueryParameter("stopId", stopId)
                .appendQueryParameter("lineName", lineName).build());
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
