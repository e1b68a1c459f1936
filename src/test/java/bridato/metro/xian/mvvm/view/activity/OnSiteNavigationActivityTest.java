/*
 * Feeds one hand-built BLE advertisement to OnSiteNavigationActivity and checks that its WebView
 * is asked to run setAppBeacon with the UUID in dashed form. Location permission is granted and
 * the adapter enabled before the activity is built, so its scan registers callbacks on the shadow
 * scanner. The test then calls every registered callback with the result and polls the WebView's
 * last evaluated script.
 */
package bridato.metro.xian.mvvm.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;

import bridato.metro.xian.app.MApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** On-site navigation: an iBeacon seen by the BLE scan is handed to the page's setAppBeacon. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MApplication.class)
public class OnSiteNavigationActivityTest {

    @Test
    public void beaconGoesToThePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);

        Intent intent = new Intent(app, OnSiteNavigationActivity.class).putExtra("url", "http://127.0.0.1/nav");
        OnSiteNavigationActivity activity = Robolectric.buildActivity(OnSiteNavigationActivity.class, intent).setup().get();

        // The 30-byte frame holds a fixed 9-byte head, then 16 UUID bytes at offsets 9 to 24, then
        // five trailing bytes at offsets 25 to 29.
        byte[] frame = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1a, (byte) 0xff, 0x4c, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, frame, 0, head.length);
        String uuid = "fda50693a4e24fb1afcfc6eb07647825";
        // Hex pair i of the uuid string goes to frame[9 + i]. For i = 0, "fd" parses to 253, which
        // the cast stores as a byte at offset 9.
        for (int i = 0; i < 16; i++) frame[9 + i] = (byte) Integer.parseInt(uuid.substring(2 * i, 2 * i + 2), 16);
        frame[25] = 0x27; frame[26] = 0x11; frame[27] = 0x00; frame[28] = 0x2a; frame[29] = (byte) 0xc5;
        // ScanRecord.parseFromBytes is hidden from the public SDK, so it is reached by reflection.
        // invoke takes a null receiver because the method is static, and the array is cast to
        // Object so that it is passed as one argument rather than spread as varargs.
        ScanRecord record = (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) frame);
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), record, -60, 0L);
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }

        String script = null;
        // Delivery to the page is asynchronous. The loop sleeps and idles the main looper up to
        // 100 times, about three seconds, until the script mentions the uuid. The assertions then
        // carry the script as their failure message.
        for (int i = 0; i < 100 && (script == null || !script.contains("fda50693")); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            script = shadowOf(activity.webView).getLastEvaluatedJavascript();
        }
        assertTrue(script, script.startsWith("javascript:setAppBeacon(["));
        assertTrue(script, script.contains("fda50693-a4e2-4fb1-afcf-c6eb07647825"));
    }

}
