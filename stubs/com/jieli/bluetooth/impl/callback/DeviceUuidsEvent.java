/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.callback.DeviceUuidsEvent), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.callback;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import com.jieli.bluetooth.interfaces.bluetooth.OnBrEdrListener;

public final class DeviceUuidsEvent implements BaseCbManager.CallbackImpl {
    public final BluetoothDevice device;
    public final ParcelUuid[] uuids;
    public final int kind;

    public DeviceUuidsEvent(BluetoothDevice device, ParcelUuid[] uuids, int kind) {
        this.device = device;
        this.uuids = uuids;
        this.kind = kind;
    }

    @Override
    public void onCallback(Object obj) {
        ((OnBrEdrListener) obj).onDeviceUuids(device, uuids);
    }
}
