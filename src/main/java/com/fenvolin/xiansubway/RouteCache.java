/*
 * Keeps the chosen start and end stations and the last bus-route result in static fields that any
 * screen can read or overwrite; nothing here resets them.
 */
package com.fenvolin.xiansubway;

import com.amap.api.services.route.BusRouteResult;
import com.fenvolin.xiansubway.entity.TranferStationEntity;

/**
 * The route search in progress: its two ends and the last result, shared by the route screens.
 */
public final class RouteCache {
    public static TranferStationEntity start;
    public static TranferStationEntity end;
    public static BusRouteResult cachedRoute;

    private RouteCache() {
    }
}
