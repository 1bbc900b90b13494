/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.callback.DeviceIntEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

/** Raw bytes from a device; kind 3 is voice data, any other plain data. */
public final class DeviceIntEvent implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final int kind;
    public final byte[] data;

    public DeviceIntEvent(BluetoothDevice device, int kind, byte[] data) {
        this.device = device;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void onCallback(Object obj) {
        if (kind == 3) {
            BtManagerCallbackHelper.notifyDeviceVoiceData(device, data, (IBluetoothEventListener) obj);
        } else {
            BtManagerCallbackHelper.notifyDeviceData(device, data, (IBluetoothEventListener) obj);
        }
    }
}
