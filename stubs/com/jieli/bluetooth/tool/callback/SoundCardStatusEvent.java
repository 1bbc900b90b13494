/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.callback.SoundCardStatusEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;

public final class SoundCardStatusEvent implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final long statusEvent;
    public final byte[] statusData;

    public SoundCardStatusEvent(BluetoothDevice device, long statusEvent, byte[] statusData) {
        this.device = device;
        this.statusEvent = statusEvent;
        this.statusData = statusData;
    }

    @Override
    public void onCallback(Object obj) {
        RcspEventListenerManager.notifySoundCardStatusChange(device, statusEvent, statusData, (IRcspEventListener) obj);
    }
}
