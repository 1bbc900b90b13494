package app.manager;

import app.device.DeviceMonitor;

/**
 * The one device monitor that FeatureAi.init reads.
 */
public abstract class DeviceMonitorHolder {
    public static final DeviceMonitor monitor = new DeviceMonitor();
}
