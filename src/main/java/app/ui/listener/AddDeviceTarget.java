package app.ui.listener;

import com.calralix.audio.ui.DeviceAddActivity;

/**
 * One add-device attempt: the add screen that started it and the MAC being connected, kept in
 * DeviceScanModelImpl's cache under that MAC until the connection result arrives.
 */
public final class AddDeviceTarget {
    public final DeviceAddActivity activity;
    public final String mac;

    public AddDeviceTarget(DeviceAddActivity activity, String mac) {
        this.activity = activity;
        this.mac = mac;
    }
}
