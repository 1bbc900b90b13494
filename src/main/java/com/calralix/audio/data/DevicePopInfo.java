package com.calralix.audio.data;

import app.product.DeviceConfig;

/** What the found-device pop-up shows: the product, the device and its batteries. */
public final class DevicePopInfo {
    public final DeviceConfig product;
    public final DeviceInfo device;
    public final BatteryInfo battery;

    public DevicePopInfo(DeviceConfig product, DeviceInfo device, BatteryInfo battery) {
        this.product = product;
        this.device = device;
        this.battery = battery;
    }
}
