/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.DualFlagStatusEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

/** Two flags; kind 5 is the adapter status, any other the discovery status. */
public final class DualFlagStatusEvent implements CbBasicHelper.ICallbackHandler {
    public final int kind;
    public final boolean first;
    public final boolean second;

    public DualFlagStatusEvent(int kind, boolean first, boolean second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onCallback(Object obj) {
        if (kind == 5) {
            BtManagerCallbackHelper.notifyAdapterStatus(first, second, (IBluetoothEventListener) obj);
        } else {
            BtManagerCallbackHelper.notifyDiscoveryStatus(first, second, (IBluetoothEventListener) obj);
        }
    }
}
