/*
 * Base class whose empty hooks receive a device connection state and BLE advertisement data;
 * subclasses such as DeviceManager override only what they need.
 */
package app.bluetooth.device;

import android.bluetooth.BluetoothDevice;

import com.calralix.audio.data.BleAdvMsg;

public abstract class ScanCallback2 {
    public void onScanResult(BluetoothDevice device, int state) {
    }
    public void onAdvertisement(BluetoothDevice device, BleAdvMsg msg) {
    }
}
