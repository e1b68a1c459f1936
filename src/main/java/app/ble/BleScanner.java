/*
 * Finds the Bluetooth LE scanner, then forwards every advertisement it sees to one listener, along
 * with any failures. The listener has to be set before init, because init reports its outcome only
 * to a listener that is already present. init must also succeed before startScan does anything,
 * since it is the only place the scanner field gets filled. The scanning flag is shared by
 * startScan, stopScan and onScanFailed, and it keeps starts and stops paired.
 */
package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.content.Context;

/**
 * BLE scanner for on-site navigation: reports each advertisement (device, rssi, raw bytes) to the
 * listener; init reports a ready adapter through onScanFinished, a switched-off one through
 * onStatus and a missing one through onError.
 */
public class BleScanner {
    private final Context context;
    private ScanCallback listener;
    private BluetoothLeScanner scanner;
    private boolean scanning;

    /**
     * Kept as a single field so that stopScan passes the same callback instance that startScan
     * registered, which the platform scanner needs in order to stop that scan.
     */
    private final android.bluetooth.le.ScanCallback callback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results that carry no scan record are dropped, so the listener never receives null
            // bytes.
            if (listener != null && result.getScanRecord() != null) {
                listener.onDeviceFound(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // The flag is cleared so that a later startScan call can try again after a failure.
            scanning = false;
            if (listener != null) listener.onError(errorCode, "蓝牙扫描失败");
        }
    };

    public BleScanner(Context context) {
        this.context = context;
    }

    public void setListener(ScanCallback listener) {
        this.listener = listener;
    }

    public void init() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null) {
            if (listener != null) listener.onError(1, "设备不支持蓝牙");
        } else if (!adapter.isEnabled()) {
            if (listener != null) listener.onStatus(2, "蓝牙未开启");
        } else {
            scanner = adapter.getBluetoothLeScanner();
            if (listener != null) listener.onScanFinished();
        }
    }

    public void startScan() {
        // Does nothing when init has not found a ready adapter, and also when a scan is already
        // running, so repeated calls never register the callback twice.
        if (scanner == null || scanning) return;
        try {
            // No filters or settings are passed, so every advertisement in range is reported.
            scanner.startScan(callback);
            scanning = true;
        } catch (SecurityException e) {
            if (listener != null) listener.onError(3, "没有蓝牙扫描权限");
        }
    }

    public void stopScan() {
        if (scanner == null || !scanning) return;
        try {
            scanner.stopScan(callback);
        } catch (SecurityException ignored) {
        }
        // The flag is cleared even when stopping threw, so the next startScan call is not blocked.
        scanning = false;
    }
}
