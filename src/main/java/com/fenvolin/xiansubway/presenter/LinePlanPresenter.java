/*
 * Plans public-transit routes with AMap route search between the two stations held in RouteCache,
 * and gets a one-shot device fix for the view. searchRoutes builds a bus query from both ends and
 * starts it asynchronously. AMap answers in onBusRouteSearched, which converts the paths through
 * BusRouteUtils and always dismisses loading before handing the view a list, empty on any failure.
 * One RouteSearch is created on first use and reused, with this presenter as its listener.
 */
package com.fenvolin.xiansubway.presenter;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.fenvolin.xiansubway.RouteCache;
import com.fenvolin.xiansubway.contract.LinePlanContract;
import com.fenvolin.xiansubway.entity.CustomLocation;
import com.fenvolin.xiansubway.entity.TranferStationEntity;
import com.fenvolin.xiansubway.model.LinePlanInfo;
import com.fenvolin.xiansubway.util.BusRouteUtils;
import com.fenvolin.xiansubway.util.ToastUtil;

import java.util.ArrayList;

import io.reactivex.observers.DisposableSingleObserver;

/**
 * Searches AMap transit routes (city 029, Xi'an) between RouteCache.start and RouteCache.end with
 * the mode the view picks; "my location" ends are filled from one location fix first.
 */
public class LinePlanPresenter implements RouteSearch.OnRouteSearchListener {
    private static final String CITY_CODE = "029";
    private final LinePlanContract.LinePlanView mView;
    private final Context mContext;
    private RouteSearch mRouteSearch;

    public LinePlanPresenter(LinePlanContract.LinePlanView view) {
        mView = view;
        // The view must be an Activity or this cast throws; the application context is what the
        // AMap clients receive.
        mContext = ((Activity) view).getApplicationContext();
    }

    public void searchRoutes(int mode) {
        LatLonPoint from = toPoint(RouteCache.start);
        LatLonPoint to = toPoint(RouteCache.end);
        // If either end is missing or has no LatLng, the method returns here before loading is
        // shown, so the view gets no callback at all.
        if (from == null || to == null) {
            return;
        }
        try {
            // Created lazily because the constructor can throw AMapException. A failure toasts and
            // returns without showing loading, and the next call tries again.
            if (mRouteSearch == null) {
                mRouteSearch = new RouteSearch(mContext);
                mRouteSearch.setRouteSearchListener(this);
            }
        } catch (AMapException e) {
            ToastUtil.show(e.getErrorMessage());
            return;
        }
        mView.showLoading();
        RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(
                new RouteSearch.FromAndTo(from, to), mode, CITY_CODE, 0);
        mRouteSearch.calculateBusRouteAsyn(query);
    }

    public void searchByLocation() {
        try {
            AMapLocationClient client = new AMapLocationClient(mContext);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setOnceLocation(true);
            client.setLocationOption(option);
            client.setLocationListener(location -> {
                // The client serves a single fix, so it is destroyed before the result is handed
                // on.
                client.onDestroy();
                // An error code of 0 is AMap's success; a null location or any other code reports
                // failure.
                if (location != null && location.getErrorCode() == 0) {
                    mView.handleMyLocation(new CustomLocation(location.getLatitude(), location.getLongitude()));
                } else {
                    mView.getMyLocationFail();
                }
            });
            client.startLocation();
        } catch (Exception e) {
            mView.getMyLocationFail();
        }
    }

    private static LatLonPoint toPoint(TranferStationEntity entity) {
        if (entity == null || entity.getLatLng() == null) {
            return null;
        }
        LatLng latLng = entity.getLatLng();
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // The raw result, which may be null, still goes to the view, paired with an empty plan
        // list.
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null) {
            mView.dismissLoading();
            mView.handleLinePlanResult(result, new ArrayList<>());
            return;
        }
        BusRouteUtils.convertPlans(result.getPaths(), new DisposableSingleObserver<ArrayList<LinePlanInfo>>() {
            @Override
            public void onSuccess(ArrayList<LinePlanInfo> plans) {
                mView.dismissLoading();
                mView.handleLinePlanResult(result, plans);
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
                mView.handleLinePlanResult(result, new ArrayList<>());
            }
        });
    }

    /**
     * Only bus queries are issued here, so the drive, walk and ride callbacks have nothing to
     * handle.
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
    }
}
