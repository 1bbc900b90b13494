/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.ErrorEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;
import com.jieli.bluetooth.tool.callback.BtManagerCallbackHelper;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;

public final class ErrorEvent implements CbBasicHelper.ICallbackHandler {
    public final BaseError error;
    public final int kind;

    public ErrorEvent(BaseError error, int kind) {
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        BtManagerCallbackHelper.notifyError(error, (IBluetoothEventListener) obj);
    }
}
