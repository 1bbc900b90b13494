package app.tasks;

import app.bluetooth.device.BleScanner;

/** BleScanner's stop task: kind 2 stops the running BLE scan. */
public final class ScannerTask implements Runnable {
    public final int kind;
    public final Object target;

    public ScannerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((BleScanner) target).stopScan();
        }
    }
}
