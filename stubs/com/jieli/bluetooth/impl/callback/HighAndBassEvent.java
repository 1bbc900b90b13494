/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.HighAndBassEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;

public final class HighAndBassEvent implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final int high;
    public final int bass;
    public final int kind;

    public HighAndBassEvent(BluetoothDevice device, int high, int bass, int kind) {
        this.device = device;
        this.high = high;
        this.bass = bass;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        RcspEventListenerManager.notifyHighAndBassChange(device, high, bass, (IRcspEventListener) obj);
    }
}
