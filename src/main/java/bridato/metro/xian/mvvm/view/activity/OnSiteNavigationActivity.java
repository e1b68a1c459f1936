/*
 * Hosts a web page for on-site navigation and feeds it the Bluetooth beacons found nearby.
 * initWidget builds the WebView, loads the url passed by Companion.start, asks for location
 * permission and sets up the scanner. Each advertisement the scanner finds is parsed into a Beacon
 * and appended to the shared beacons list. A one-second timer drains that list into the page's
 * setAppBeacon function as JSON, so the page sees only what arrived since the last push. onResume
 * and onPause start and stop the scan and the timer together, and resumeScanning may run many
 * times.
 */
package bridato.metro.xian.mvvm.view.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.binding.OnSiteNavigationBinding;
import app.util2.AppPrefs;
import app.util2.PermissionHelper;
import app.lib.core.helper.WebViewHelper;
import app.ble.BeaconParser;
import app.ble.ScanCallback;
import app.ble.BleScanner;
import app.viewmodel.BaseViewModel;
import app.util.ActivityUtilsKt;
import app.util.CommonUtilsKt;

import com.fenvolin.xiansubway.R;

import bridato.metro.xian.data.Beacon;
import bridato.metro.xian.widget.PermissionDialog;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 现场导航页
 */
public final class OnSiteNavigationActivity extends BaseActivity<OnSiteNavigationBinding, BaseViewModel> {

    /**
     * Created in code rather than inflated, then added to the webFragment container of the
     * binding.
     */
    public WebView webView;
    public BleScanner beaconScanner;
    /**
     * Subscription of the one-second push timer, kept so it can be disposed before a new one
     * starts and when the activity pauses.
     */
    public Disposable refreshDisposable;
    public final String tag = "OnSiteNavigationActivit";
    // 配到蓝牙后调用JS
    public ArrayList<Beacon> beacons = new ArrayList<>();
    public final Lazy<PermissionHelper> permissionHelper = LazyKt.lazy(() -> new PermissionHelper());
    /**
     * Built only on first use, so the dialog with the location title and content is created the
     * first time it is shown or dismissed.
     */
    public final Lazy<PermissionDialog> permissionDialog = LazyKt.lazy(() -> {
        String string = getString(R.string.permission_location_instructions);
        PermissionDialog title = new PermissionDialog(this, false).setTitle(string);
        String string2 = getString(R.string.permission_location_instructions_content);
        return title.setContent(string2);
    });
    public final String locationPermission = "android.permission.ACCESS_FINE_LOCATION";
    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. A grant resumes the scan and the timer. A refusal for which the system would no
     * longer show a rationale is recorded through AppPrefs.markPermissionDenied.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            (ActivityResultCallback<Boolean>) isGranted -> {
                getPermissionDialog().dismiss();
                if (isGranted) {
                    resumeScanning();
                } else if (!shouldShowRequestPermissionRationale(locationPermission)) {
                    AppPrefs.INSTANCE.markPermissionDenied(locationPermission);
                }
            }
    );

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null context is ignored. The url goes into the extras under the key "url", which
         * initWidget reads back.
         */
        public final void start(Context context, String url) {
            if (context != null) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                ActivityUtilsKt.jumpToActivity(context, OnSiteNavigationActivity.class, bundle, false);
            }
        }
    }

    @Override
    public int getTitleRes() {
        return R.string.on_site_navigation_title;
    }

    @Override
    public OnSiteNavigationBinding provideBinding() {
        OnSiteNavigationBinding inflate =
                OnSiteNavigationBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Remote debugging of page contents is switched on only for builds that carry the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webView = new WebView(this);
        getMRoot().webFragment.addView(webView);
        // Passing true also drops cached disk files, so each visit loads the page fresh.
        webView.clearCache(true);
        webView.setBackgroundColor(Color.WHITE);
        
        // Hardware layer for the WebView
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        
        // Chrome client grants geolocation permission requests
        webView.setWebViewClient(new OnSiteWebViewClient());
        webView.setWebChromeClient(new OnSiteWebChromeClient());
        
        // Configure WebView settings
        WebViewHelper.INSTANCE.configure(webView);
        
        // Get URL from intent
        String url = getIntent().getStringExtra("url");
        // A missing extra loads the empty string instead of passing null.
        webView.loadUrl(url != null ? url : "");

        // Request location permission required for BLE scanning
        getPermissionHelper().requestPermission(
                this,
                locationPermission,
                R.string.permission_locate,
                permissionLauncher,
                () -> {
                    resumeScanning();
                    return Unit.INSTANCE;
                },
                () -> {
                    getPermissionDialog().show();
                    return Unit.INSTANCE;
                }
        );

        beaconScanner = new BleScanner(this);
        // Register listener
        beaconScanner.setListener(new ScanCallback() {
            // Restarts scanning and the timer each time a scan run ends, so scanning continues
            // while the activity is active.
            @Override
            public void onScanFinished() {
                Log.i(tag, "onInitOk初始化成功: ");
                resumeScanning();
            }

            @Override
            public void onStatus(int code, String message) {
                Log.i(tag, "onInitError未初始化: " + message);
                CommonUtilsKt.showMessage(message);
            }

            @Override
            public void onError(int code, String message) {
                Log.i(tag, "onError初始化失败: " + message);
                CommonUtilsKt.showMessage(message);
            }

            @Override
            public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // 配置到蓝牙蓝牙，放进 ArrayList<> 里面
                Beacon parse = BeaconParser.INSTANCE.parse(rssi, scanRecord);
                // Advertisements the parser rejects come back as null and are dropped. Every
                // accepted one is appended, so a beacon heard three times within one second
                // appears three times in the next push.
                if (parse != null ) {
                    beacons.add(parse);
                }
            }
        });
        beaconScanner.init();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
        // Stopping also disposes the timer, so beacons found after this stay in the list until the
        // first push after resuming.
        stopScanning();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        resumeScanning();
    }

    public final PermissionHelper getPermissionHelper() {
        return permissionHelper.getValue();
    }

    public final PermissionDialog getPermissionDialog() {
        return permissionDialog.getValue();
    }

    public final void stopScanning() {
        // The null checks allow calls before initWidget has created the scanner or before any
        // timer exists.
        if (beaconScanner != null) beaconScanner.stopScan();
        if (refreshDisposable != null) refreshDisposable.dispose();
    }

    public final void resumeScanning() {
        if (beaconScanner != null) beaconScanner.startScan();
        startRefreshTimer();
    }

    public final void startRefreshTimer() {
        // Disposes any earlier timer first, so repeated calls from onResume, the permission grant
        // and onScanFinished leave exactly one timer running. interval emits first after one
        // second, then once every second.
        if (refreshDisposable != null) {
            refreshDisposable.dispose();
        }
        // Ticks are moved to the main thread because WebView methods must be called on the UI
        // thread.
        refreshDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> pushBeaconsToJs())
                .subscribe();
    }

    public final void pushBeaconsToJs() {
        // The list is serialized with Gson. With no beacons the script is
        // javascript:setAppBeacon([]), so the page is still told every second that nothing is
        // nearby.
        String script = String.format("javascript:setAppBeacon(%s)", Arrays.copyOf(new Object[]{new Gson().toJson(beacons)}, 1));
        webView.evaluateJavascript(script, (String s) -> {
            Log.i(
                    tag,
                    "callJS_setAppBeacon: " + script
            );
        });
        // Cleared right after the call is queued, not in its callback, so the next tick starts a
        // fresh one-second window.
        beacons.clear();
    }
}
