package app.bluetooth;

import app.config2.BluetoothManager;

/**
 * The scan timer that BluetoothManager builds for itself: its kind and the manager whose scan it
 * times.
 */
public final class ScanTimer {
    public final int kind;
    public final BluetoothManager manager;

    public ScanTimer(int kind, BluetoothManager manager) {
        this.kind = kind;
        this.manager = manager;
    }
}
