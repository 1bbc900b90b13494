package app.device;

import app.manager.BluetoothStateListener;

/**
 * Watches the connected device; its listener is added to BluetoothManager's listeners by
 * FeatureAi.init.
 */
public final class DeviceMonitor {
    public final Object listener = new BluetoothStateListener();
}
