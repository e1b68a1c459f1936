/*
 * Shows the trip home screen: an AMap map centred on the user, a search field that opens route
 * planning, and two entries for the station list and the line map. The map is created only inside
 * the location-permission callback, and the MapView's lifecycle methods are forwarded from the
 * fragment's own callbacks. The camera jumps to the user's position once, on the first location
 * fix after the map has loaded.
 */
package com.fenvolin.xiansubway.fragment;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.fenvolin.xiansubway.R;
import com.fenvolin.xiansubway.RouteCache;
import com.fenvolin.xiansubway.activity.LinePlanActivity;
import com.fenvolin.xiansubway.util.AccountCodeUtils;
import com.fenvolin.xiansubway.util.LoginNavigator;
import com.fenvolin.xiansubway.util.TransitUtil;
import com.fenvolin.xiansubway.util.permission.PermissionCallback;
import com.fenvolin.xiansubway.util.permission.request.PermissionRequester;

import java.util.List;

public class SubwayTripFragment extends BaseFragment {
    public static final String TAG = SubwayTripFragment.class.getSimpleName();

    private MapView mMapTrip;
    private TextView etSeatch;
    /**
     * Set on the first location fix so that later fixes do not move the camera away from where the
     * user panned.
     */
    private boolean mHasLocationed = false;
    private View mLlStationInfo;
    private View mLlSubwayLineImg;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_subway_trip;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleFullScreenStatusBar(true);
        mMapTrip = (MapView) view.findViewById(R.id.map_trip);
        etSeatch = (TextView) view.findViewById(R.id.et_search);
        mLlStationInfo = view.findViewById(R.id.ll_station_info);
        mLlSubwayLineImg = view.findViewById(R.id.ll_subway_line_img);
        // onResult ignores the granted flag b, so the map is created and set up after the request
        // completes whether or not permission was granted.
        PermissionCallback permissionCallback = new PermissionCallback() {
            @Override
            public void onResult(List<String> permissionList, boolean b) {
                super.onResult(permissionList, b);
                // The MapView receives onCreate here, after the permission step, rather than
                // directly in onViewCreated; initMap depends on this having run.
                mMapTrip.onCreate(savedInstanceState);
                mMapTrip.getMap().getUiSettings().setZoomControlsEnabled(false);
                mMapTrip.getMap().getUiSettings().setLogoBottomMargin(-100);
                initMap();
            }
        };
        PermissionRequester.with(getActivity()).request(getString(R.string.privacy_location_subway), 3, permissionCallback);

        etSeatch.setOnClickListener(view1 -> {
            startActivity(new Intent(getContext(), LinePlanActivity.class));
        });
        mLlStationInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the station-list page of the mini program by passing its path under
                // AccountCodeUtils.KEY_PAGE.
                Bundle bundle = new Bundle();
                bundle.putString(AccountCodeUtils.KEY_PAGE, "pages/stationList/stationList");
                AccountCodeUtils.launchMiniProgram("YOUR_MINI_PROGRAM_APP_ID", bundle);
            }
        });
        mLlSubwayLineImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               LoginNavigator.openWebPage("https://article.metro-app.example/down/xianSubwayMap/index.html", false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapTrip.onResume();
        // Clears the shared route endpoints each time this screen resumes, so a new plan started
        // from the search field begins with no start or end.
        RouteCache.start = null;
        RouteCache.end = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapTrip.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapTrip.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The map is destroyed before super.onDestroy() so it is released while the fragment still
        // holds it.
        mMapTrip.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapTrip.onLowMemory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplies the full-screen status bar when the fragment is shown again, because
            // hiding and showing fragments does not call onViewCreated.
            handleFullScreenStatusBar(true);
        }
    }


    private void initMap() {
        final AMap aMap = mMapTrip.getMap();

        TransitUtil.setupMap(getContext(), aMap);
        // The location listener is registered only after the map reports it has loaded, so
        // moveCamera acts on a ready map.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
                    @Override
                    public void onMyLocationChange(Location location) {
                        if (!mHasLocationed) {
                            mHasLocationed = true;
                            // Zoom level 16 centres the view closely on the first reported
                            // position.
                            mMapTrip.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                                    location.getLongitude()), 16));
                        }
                    }
                });
            }
        });
    }

}
