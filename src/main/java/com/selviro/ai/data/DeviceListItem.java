package com.selviro.ai.data;

/** A row of the AI module's device picker, copied from a stored DeviceInfo. */
public class DeviceListItem {
    private final String mac;
    private final String deviceName;
    private final boolean connected;

    public DeviceListItem(DeviceInfo deviceInfo) {
        this.mac = deviceInfo.getMac();
        this.deviceName = deviceInfo.getDeviceName();
        this.connected = deviceInfo.isConnected();
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public boolean isConnected() {
        return connected;
    }
}
