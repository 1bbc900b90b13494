/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.BleScanMessageEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.BleScanMessage;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/** A found device with its scan data; kind 4 asks to show the device dialog, any other reports a discovery. */
public final class BleScanMessageEvent implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final BleScanMessage message;
    public final int kind;

    public BleScanMessageEvent(BluetoothDevice device, BleScanMessage message, int kind) {
        this.device = device;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        if (kind == 4) {
            BtManagerCallbackHelper.notifyShowDialog(device, message, (IBluetoothEventListener) obj);
        } else {
            BtManagerCallbackHelper.notifyDiscovery(device, message, (IBluetoothEventListener) obj);
        }
    }
}
