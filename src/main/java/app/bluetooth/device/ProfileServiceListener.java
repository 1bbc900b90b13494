/*
 * Logs when a profile proxy connects or disconnects for its BleScanner. Kind 0 treats the proxy as
 * BluetoothA2dp and any other kind treats it as BluetoothHeadset, matching the listeners
 * BleScanner builds with 0 and 1. The cast proxy lives only in a local, so nothing outlasts the
 * call.
 */
package app.bluetooth.device;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

import app.core2.Logger;

public final class ProfileServiceListener implements BluetoothProfile.ServiceListener {
    public final int kind;
    public final BleScanner owner;

    public ProfileServiceListener(BleScanner type, int data) {
        this.kind = data;
        this.owner = type;
    }

    @Override
    public final void onServiceConnected(int type, BluetoothProfile proxy) {
        switch (kind) {
            case 0: {
                Logger.info("BluetoothManager", "onServiceConnected i = " + type + " profile =" + proxy);
                // A proxy of another profile type passed to kind 0 throws ClassCastException here.
                final BluetoothA2dp bluetoothA2dp = (BluetoothA2dp) proxy;
                break;
            }
            default: {
                Logger.info("BluetoothManager", "onServiceConnected i = " + type + " profile =" + proxy);
                final BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) proxy;
                break;
            }
        }
    }

    @Override
    public final void onServiceDisconnected(int type) {
        switch (kind) {
            case 0: {
                Logger.info("BluetoothManager", "onServiceDisconnected i = " + type);
                break;
            }
            default: {
                Logger.info("BluetoothManager", "onServiceDisconnected i = " + type);
                break;
            }
        }
    }
}
