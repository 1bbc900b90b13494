/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.BluetoothStatusEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;
import com.jieli.bluetooth.interfaces.bluetooth.OnBtSppListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;

/** A device with an int status; kind tells which listener method it reaches. */
public final class BluetoothStatusEvent implements BaseCbManager.CallbackImpl, CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final int status;
    public final int kind;

    public BluetoothStatusEvent(BluetoothDevice device, int status, int kind) {
        this.device = device;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        switch (kind) {
            case 0: ((OnBrEdrListener) obj).onHfpStatus(device, status); break;
            case 1: ((OnBrEdrListener) obj).onBrEdrConnection(device, status); break;
            case 2: ((OnBrEdrListener) obj).onA2dpStatus(device, status); break;
            case 6: OnBtSppListenerHelper.notifySppConnection(device, status, (OnBtSppListener) obj); break;
            case 7: OnRcspCallbackManager.notifyRcspInit(device, status, (OnRcspCallback) obj); break;
            case 8: OnRcspCallbackManager.notifyConnectStateChange(device, status, (OnRcspCallback) obj); break;
            case 17: BtManagerCallbackHelper.notifySppStatus(device, status, (IBluetoothEventListener) obj); break;
            case 18: BtManagerCallbackHelper.notifyConnection(device, status, (IBluetoothEventListener) obj); break;
            case 19: BtManagerCallbackHelper.notifyA2dpStatus(device, status, (IBluetoothEventListener) obj); break;
            case 20: BtManagerCallbackHelper.notifyBondStatus(device, status, (IBluetoothEventListener) obj); break;
            case 21: BtManagerCallbackHelper.notifyHfpStatus(device, status, (IBluetoothEventListener) obj); break;
            case 22: RcspEventListenerManager.notifyDeviceModeChange(device, status, (IRcspEventListener) obj); break;
            case 23: RcspEventListenerManager.notifyPeripheralsModeChange(device, status, (IRcspEventListener) obj); break;
            case 24: RcspEventListenerManager.notifyPhoneCallStatusChange(device, status, (IRcspEventListener) obj); break;
            default: TwsEventListenerHelper.notifyDeviceRequestOp(device, status, (ITwsEventListener) obj); break;
        }
    }
}
