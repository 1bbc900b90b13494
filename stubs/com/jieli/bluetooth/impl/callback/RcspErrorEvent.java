/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.RcspErrorEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspCallback;

public final class RcspErrorEvent implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final BaseError error;
    public final int kind;

    public RcspErrorEvent(BluetoothDevice device, BaseError error, int kind) {
        this.device = device;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        OnRcspCallbackManager.notifyRcspError(device, error, (OnRcspCallback) obj);
    }
}
