/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.BluetoothBle), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import java.util.HashMap;
import java.util.Map;

/** The BLE link's connection state a device. */
public class BluetoothBle {
    public final Map<String, Integer> states = new HashMap<>();

    public void a(BluetoothDevice device, int state) {
        states.put(device.getAddress(), state);
    }
}
