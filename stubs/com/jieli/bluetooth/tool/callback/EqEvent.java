/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.callback.EqEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

/** An EQ; kind 1 is the normal EQ, any other the sound card EQ. */
public final class EqEvent implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final EqInfo eqInfo;
    public final int kind;

    public EqEvent(BluetoothDevice device, EqInfo eqInfo, int kind) {
        this.device = device;
        this.eqInfo = eqInfo;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        if (kind == 1) {
            RcspEventListenerManager.notifyEqChange(device, eqInfo, (IRcspEventListener) obj);
        } else {
            RcspEventListenerManager.notifySoundCardEqChange(device, eqInfo, (IRcspEventListener) obj);
        }
    }
}
