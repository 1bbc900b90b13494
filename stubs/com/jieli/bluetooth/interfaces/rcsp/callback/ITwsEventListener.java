/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.interfaces.rcsp.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;

public interface ITwsEventListener {
    void onDeviceBroadcast(BluetoothDevice device, DevBroadcastMsg msg);

    void onDeviceRequestOp(BluetoothDevice device, int op);

    void onDeviceSettingsInfo(BluetoothDevice device, int key, ADVInfoResponse response);

    void onTwsStatusChange(BluetoothDevice device, boolean connected);
}
