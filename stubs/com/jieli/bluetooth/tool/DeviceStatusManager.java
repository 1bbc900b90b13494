/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.DeviceStatusManager), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.response.TargetInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

/** What is known of each connected device. */
public class DeviceStatusManager {
    private static final DeviceStatusManager INSTANCE = new DeviceStatusManager();

    public static DeviceStatusManager getInstance() {
        return INSTANCE;
    }

    public TargetInfoResponse getDeviceInfo(BluetoothDevice device) {
        return RCSPController.getInstance().getDeviceInfo(device);
    }

    public void removeDeviceStatus(BluetoothDevice device) {
        RCSPController.getInstance().disconnectDevice(device);
    }
}
