/*
 * Shows a map and feeds it the device location by acting as the map's own LocationSource. On start
 * it asks for fine-location permission through PermissionHelper, then configures the map, whose
 * enabling of my-location makes it call activate. activate builds an AMapLocationClient with a
 * 2-second continuous interval. Each successful fix goes to onLocationChanged, which forwards it
 * to the map and records latitude, longitude and city code. The search button later passes those
 * values to MapSearchActivity. onResume and onPause start and stop the client, while deactivate
 * and onDestroy tear it down.
 */
package bridato.metro.xian.mvvm.view.activity.map;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.fenvolin.xiansubway.R;

import app.ui.binding.ActivityTravelBinding;
import app.util.ActivityUtilsKt;
import app.util2.AppPrefs;
import app.util2.PermissionHelper;
import app.util2.UserSession;
import app.viewmodel.PrivacyViewModel;

import bridato.metro.xian.mvvm.view.activity.BaseActivity;
import bridato.metro.xian.widget.PermissionDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 地图
 */
public final class TravelActivity extends BaseActivity<ActivityTravelBinding, PrivacyViewModel> implements LocationSource, AMapLocationListener {
    // 定位成功回调信息，设置相关消息
    public LocationSource.OnLocationChangedListener locationChangedListener;
    /**
     * Null until the map calls activate and again after deactivate, so startLocation and
     * stopLocation do nothing while it is null.
     */
    public AMapLocationClient locationClient;
    /**
     * Both delegates build their object once, on first access through the getters below, so the
     * same dialog instance is shown and later dismissed.
     */
    public final Lazy permissionHelper$delegate = LazyKt.lazy(PermissionHelperFactory.INSTANCE);
    public final Lazy permissionDialog$delegate = LazyKt.lazy(new DialogFactory());
    /**
     * Last successful fix: 0.0, 0.0 and an empty city code until one arrives. These are the values
     * passed to the search screen.
     */
    public double latitude;
    public double longitude;
    public String cityCode = "";
    public final String locationPermission = "android.permission.ACCESS_FINE_LOCATION";

    /**
     * The dialog is dismissed whatever the outcome. On a denial where no rationale may be shown,
     * markPermissionDenied records it. A denial that still allows a rationale records nothing.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), it -> {
        getPermissionDialog().dismiss();
        if (it) {
            // activate only configures the client and never starts it, so starting relies on this
            // call or on onResume. Before the client exists this call does nothing.
            startLocation();
        } else if (!shouldShowRequestPermissionRationale(locationPermission)) {
            AppPrefs.INSTANCE.markPermissionDenied(locationPermission);
        }
    });
    @Override
    public void initWidget() {
        super.initWidget();
        // Hands PermissionHelper the launcher and two callbacks: GrantAction starts location, and
        // ShowDialogAction shows the lazily built explanation dialog.
        getPermissionHelper().requestPermission(this, locationPermission, R.string.permission_locate, permissionLauncher, new GrantAction(), new ShowDialogAction());
        // Runs after the permission request; setupMap ends by enabling my-location, which leads
        // the map to call activate on this activity.
        setupMap();

        View.OnClickListener listener = it -> {
            if (it.equals(getMRoot().tvTravelSearch)) {
                // These keys carry the most recent fix, or the defaults if no fix has succeeded
                // yet.
                Bundle bundle = new Bundle();
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                bundle.putString("cityCode", cityCode);
                ActivityUtilsKt.jumpToActivity(this, MapSearchActivity.class, bundle, false);
            } else if (it.equals(getMRoot().ivRouteBack)) {
                finish();
            }
        };

        setOnClickListener(new View[]{getMRoot().tvTravelSearch, getMRoot().ivRouteBack}, listener);
    }

    @Override
    public Class<PrivacyViewModel> provideViewModel() {
        return PrivacyViewModel.class;
    }

    public final PermissionHelper getPermissionHelper() {
        return (PermissionHelper) permissionHelper$delegate.getValue();
    }

    public final PermissionDialog getPermissionDialog() {
        return (PermissionDialog) permissionDialog$delegate.getValue();
    }

    public final void setupMap() {
        // A fresh empty Bundle is passed, so no saved map state is restored.
        getMRoot().map.onCreate(new Bundle());
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationType(2);

        locationStyle.showMyLocation(true);

        MapView mapView = getMRoot().map;
        Intrinsics.checkNotNullExpressionValue(mapView, "mRoot.map");
        AMap aMap = mapView.getMap();

        Intrinsics.checkNotNullExpressionValue(aMap, "aMap");


        aMap.setMyLocationStyle(locationStyle);
        // 取消显示默认的定位按钮
        UiSettings settings = aMap.getUiSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "aMap.uiSettings");
        settings.setMyLocationButtonEnabled(false);
        // 取消缩放按钮
        UiSettings zoomSettings = aMap.getUiSettings();
        Intrinsics.checkNotNullExpressionValue(zoomSettings, "aMap.uiSettings");
        zoomSettings.setZoomControlsEnabled(false);
        // 初始镜头中心点
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(new LatLng(34.278498, 108.962723));
        aMap.animateCamera(cameraUpdate);
        // Must come before setMyLocationEnabled so that enabling calls this activity's activate
        // rather than the map's built-in source.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
    }

    @Override
    public ActivityTravelBinding provideBinding() {
        ActivityTravelBinding activityTravelBinding = ActivityTravelBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(activityTravelBinding, "ActivityTravelBinding.inflate(layoutInflater)");
        return activityTravelBinding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client may already be null here if the map called deactivate first.
        getMRoot().map.onDestroy();
        AMapLocationClient aMapLocationClient = this.locationClient;
        if (aMapLocationClient != null) {
            aMapLocationClient.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMRoot().map.onResume();
        // Restarts updates each time the screen returns to the foreground; before activate has run
        // this does nothing.
        startLocation();
    }

    public final void startLocation() {
        if (this.locationClient != null) {
            this.locationClient.startLocation();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getMRoot().map.onPause();
        // Only stops updates; the client is kept so onResume can restart it.
        stopLocation();
    }

    public final void stopLocation() {
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate has cleared the listener are dropped.
        if (locationChangedListener != null && amapLocation != null) {
            // An error code of 0 means a successful fix; any other code is only logged, and the
            // stored position is kept.
            if (amapLocation.getErrorCode() == 0) {

                //定位成功回调信息，设置相关消息
                if (UserSession.INSTANCE.isLoggedIn() && this.cityCode.length() == 0) {
                    PrivacyViewModel viewModel = getViewModel();
                    if (viewModel != null) {
                        viewModel.uploadCollectData("4", null, null);
                    }
                }

                OnLocationChangedListener onLocationChangedListener = locationChangedListener;
                if (onLocationChangedListener != null) {
                    onLocationChangedListener.onLocationChanged(amapLocation);
                }
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                // The not-null check throws if the SDK returns a null city code.
                String cityCode = amapLocation.getCityCode();
                Intrinsics.checkNotNullExpressionValue(cityCode, "amapLocation.cityCode");
                this.cityCode = cityCode;
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + " : " + amapLocation.getErrorInfo();
                Log.e("AMapError", errText);
            }

        }

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // The privacy flags are set before the client is constructed, because the AMap location
        // SDK refuses to create a client without them.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        // A repeated activate reuses the existing client instead of creating a second one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
            // A 2000 ms interval with setOnceLocation(false) gives a fix roughly every two seconds
            // until it is stopped.
            locationClientOption.setInterval(2000L);

            // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

            // 连续定位
            locationClientOption.setOnceLocation(false);

            locationClient.setLocationListener(this);

            // 给定位客户端对象设置定位参数
            locationClient.setLocationOption(locationClientOption);

        }
    }

    @Override
    public void deactivate() {
        // The listener is cleared first so late fixes are dropped. The client is destroyed and
        // nulled so the next activate builds a new one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }


    /**
     * Callback for an already granted permission; it returns Unit because it implements Kotlin's
     * Function0.
     */
    class GrantAction extends Lambda<Unit> implements Function0<Unit> {
        GrantAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            startLocation();
            return Unit.INSTANCE;
        }
    }

    /**
     * Builds the explanation dialog with its title and content strings. As an inner class it uses
     * the activity as its context, and it runs once through the lazy delegate.
     */
    class DialogFactory extends Lambda<PermissionDialog> implements Function0<PermissionDialog> {

        DialogFactory() {
            super(0);
        }

        /**
         * Invoked when the factory method is called to create an instance of the lazyed
         * class and returns the new instance.
         */
        @Override
        public PermissionDialog invoke() {
            PermissionDialog dialog = new PermissionDialog(TravelActivity.this, false);
            String string = getString(R.string.permission_location_instructions);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permi\u2026on_location_instructions)");

            // setTitle returns the dialog, which lets setContent be chained on the same instance.
            PermissionDialog title = dialog.setTitle(string);
            String string2 = getString(R.string.permission_location_instructions_content);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.permi\u2026ion_instructions_content)");

            return title.setContent(string2);
        }

    }

    /**
     * Showing the dialog through getPermissionDialog creates it on first use; permissionLauncher
     * dismisses the same instance.
     */
    class ShowDialogAction extends Lambda implements Function0 {

        ShowDialogAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            PermissionDialog permissionDialog = getPermissionDialog();
            permissionDialog.show();
            return Unit.INSTANCE;
        }
    }


}
