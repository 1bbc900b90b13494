/*
 * Holds one boolean event for one device and, when onCallback receives a listener, passes the
 * value to a static notify helper. Event id 0 treats the listener as an IRcspEventListener and
 * reports an aux status change. Any other id treats it as an ITwsEventListener and reports a TWS
 * status change.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;

/**
 * 布尔类型 事件回调
 */

public final class BoolEventCallback implements CbBasicHelper.ICallbackHandler {
    public final int eventId;
    public final BluetoothDevice device;
    public final boolean value;

    public BoolEventCallback(BluetoothDevice device, int eventId, boolean value) {
        this.eventId = eventId;
        this.device = device;
        this.value = value;
    }

    @Override
    public void onCallback(Object callback) {
        switch (eventId) {
            case 0: {
                final boolean f = value;
                final IRcspEventListener l = (IRcspEventListener) callback;
                RcspEventListenerManager.notifyAuxStatusChange(device, f, l);
                break;
            }

            // Every id other than 0 lands here, so the object passed in must be an
            // ITwsEventListener or the cast throws ClassCastException.
            default: {
                final boolean f = value;
                final ITwsEventListener l = (ITwsEventListener) callback;
                TwsEventListenerHelper.notifyTwsStatusChange(device, f, l);
                break;
            }
        }
    }
}
