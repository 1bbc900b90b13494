package com.calralix.audio.data;

import android.bluetooth.BluetoothDevice;

import com.galvozo.devicemanager.models.ABDevice;

/**
 * A pair of earbuds on the SPP chip (product type 2), connected through the Galvozo device
 * manager.
 */
public class GalvozoDevice extends ABDevice {

    public GalvozoDevice(BluetoothDevice device) {
        super(device);
    }

    /** Connects a device whose link is neither up nor coming up. */
    public static void runPendingTask(GalvozoDevice device) {
        if (!device.isConnected() && !device.isConnecting()) {
            device.connect();
        }
    }
}
