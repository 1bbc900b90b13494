/*
 * Profile-proxy listener for A2DP (type 0) or headset (any other type). On connect it logs and
 * casts the proxy to the matching profile class; on disconnect it only logs.
 */
package app.config2;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.util3.FileLogger;

public final class BluetoothProfileListener implements BluetoothProfile.ServiceListener {
    /**
     * BluetoothManager creates one listener with 0 and one with 1.
     */
    public final int profileType;

    public BluetoothProfileListener(BluetoothManager ref, int i) {
        this.profileType = i;
        this.manager = ref;
    }

    public final BluetoothManager manager;

    @Override
    public final void onServiceConnected(int i, BluetoothProfile bluetoothProfile) {
        switch (profileType) {
            case 0: // A2DP
                FileLogger.logInfo("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                // The cast throws ClassCastException if a proxy of another profile arrives at a
                // type-0 listener.
                BluetoothA2dp bluetoothA2dp = (BluetoothA2dp) bluetoothProfile;
                break;

            default: // Headset
                FileLogger.logInfo("BluetoothManager", "onServiceConnected i = " + i + " profile =" + bluetoothProfile);
                BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) bluetoothProfile;
                break;
        }
    }

    @Override
    public final void onServiceDisconnected(int i) {
        switch (profileType) {
            case 0: // A2DP
                FileLogger.logInfo("BluetoothManager", "onServiceDisconnected i = " + i);
                break;

            default: // Headset
                FileLogger.logInfo("BluetoothManager", "onServiceDisconnected i = " + i);
                break;
        }
    }
}
