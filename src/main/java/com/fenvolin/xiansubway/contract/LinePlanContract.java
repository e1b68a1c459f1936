/*
 * The view receives the found plans both as the raw BusRouteResult and as LinePlanInfo rows. It
 * learns the user's position through handleMyLocation, or getMyLocationFail when none is found.
 */
package com.fenvolin.xiansubway.contract;

import com.amap.api.services.route.BusRouteResult;
import com.fenvolin.xiansubway.entity.CustomLocation;
import com.fenvolin.xiansubway.model.LinePlanInfo;

import java.util.ArrayList;

/**
 * Transit plans between RouteCache's two ends.
 */
public interface LinePlanContract {
    interface LinePlanView {
        void handleLinePlanResult(BusRouteResult result, ArrayList<LinePlanInfo> resultList);

        void handleMyLocation(CustomLocation location);

        void getMyLocationFail();

        void showLoading();

        void dismissLoading();
    }
}
