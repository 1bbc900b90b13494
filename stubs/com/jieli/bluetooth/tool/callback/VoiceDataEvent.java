/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.callback.VoiceDataEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.VoiceData;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothEventListener;

public final class VoiceDataEvent implements CbBasicHelper.ICallbackHandler {
    public final BluetoothDevice device;
    public final VoiceData data;
    public final int kind;

    public VoiceDataEvent(BluetoothDevice device, VoiceData data, int kind) {
        this.device = device;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        BtManagerCallbackHelper.notifyVoiceData(device, data, (IBluetoothEventListener) obj);
    }
}
