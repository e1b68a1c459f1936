/*
 * Receives a Bluetooth scan's found devices with RSSI and raw bytes, status messages, errors and
 * completion.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

public interface ScanCallback {
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanData);

    public void onStatus(int status, String msg);

    public void onError(int code, String msg);
    public void onScanFinished();

}
