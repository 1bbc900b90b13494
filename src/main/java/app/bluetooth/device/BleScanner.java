/*
 * Wraps the default BluetoothAdapter and its BLE scanner so that a BLE scan can be started and
 * stopped with a time limit. startScan fills in the adapter and scanner if they are missing. It
 * sets the scanning flag, arms stopScanRunnable on the handler and starts scanning with
 * scanCallback. stopScan clears the flag, cancels the pending timeout and stops the scan. The two
 * ProfileServiceListener fields are built with kinds 0 and 1, which that class treats as A2DP and
 * headset.
 */
package app.bluetooth.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Handler;

import java.util.HashSet;

import app.config2.BleScanCallback;
import app.ai.tasks.TaskRunnable;
import app.core2.Logger;
import app.tasks.ScannerTask;

public final class BleScanner {
    public BluetoothAdapter adapter;
    public final ProfileServiceListener a2dpListener;
    public final ProfileServiceListener headsetListener;
    public final Handler handler;
    public final BleScanCallback scanCallback;
    public BluetoothLeScanner scanner;
    public final ScannerTask stopScanTask;
    public final TaskRunnable stopScanRunnable;
    public static final HashSet devices = new HashSet();

    public BleScanner() {
        BluetoothLeScanner scan;
        adapter = BluetoothAdapter.getDefaultAdapter();
        scan = this.adapter.getBluetoothLeScanner();
        scanner = scan;
        this.stopScanTask = new ScannerTask(2, this);
        this.handler = new Handler();
        this.stopScanRunnable = new TaskRunnable(15, this);
        a2dpListener = new ProfileServiceListener(this, 0);
        headsetListener = new ProfileServiceListener(this, 1);
        scanCallback = new BleScanCallback(this);
    }

    public final void startScan() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (adapter != null) {
            if (scanner == null) {
                scanner = adapter.getBluetoothLeScanner();
            }
            // The scanning flag stops a second startScan from starting an overlapping scan while
            // one is running.
            if (scanner != null && !scanning) {
                Logger.info("BluetoothManager", "scanLeDevice...");
                // Scanning stops on its own after 20 seconds
                handler.removeCallbacks(stopScanRunnable);
                handler.postDelayed(stopScanRunnable, 20000);
                scanning = true;
                scanner.startScan(scanCallback);
            }
        }
    }

    public final void stopScan() {
        // With no adapter, a disabled adapter or no scanner, nothing changes, and that includes
        // the scanning flag.
        if (adapter != null && adapter.isEnabled() && scanner != null) {
            Logger.info("BluetoothManager", "stopLeScan");
            scanning = false;
            handler.removeCallbacks(stopScanRunnable);
            scanner.stopScan(scanCallback);
        }
    }
    /**
     * Set only by startScan and cleared only by stopScan; it guards against starting twice.
     */
    public boolean scanning;
}
