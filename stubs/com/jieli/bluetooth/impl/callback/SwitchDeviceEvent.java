/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.SwitchDeviceEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/** A device alone; kind tells which listener method it reaches. */
public final class SwitchDeviceEvent implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final int kind;

    public SwitchDeviceEvent(BluetoothDevice device, int kind) {
        this.device = device;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        switch (kind) {
            case 1: OnBtSppListenerHelper.notifySwitchSppDevice(device, (OnBtSppListener) obj); break;
            case 2: OnRcspCallbackManager.notifySwitchConnectedDevice(device, (OnRcspCallback) obj); break;
            case 6: BtManagerCallbackHelper.notifyDeviceVadEnd(device, (IBluetoothEventListener) obj); break;
            case 7: BtManagerCallbackHelper.notifySwitchConnectedDevice(device, (IBluetoothEventListener) obj); break;
            default: BtManagerCallbackHelper.notifyDeviceFound(device, (IBluetoothEventListener) obj); break;
        }
    }
}
