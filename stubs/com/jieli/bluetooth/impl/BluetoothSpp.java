/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.BluetoothSpp), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl;

import android.bluetooth.BluetoothDevice;
import java.util.HashMap;
import java.util.Map;

/** The SPP link's connection state a device. */
public class BluetoothSpp {
    public final Map<String, Integer> states = new HashMap<>();

    public void b(BluetoothDevice device, int state) {
        states.put(device.getAddress(), state);
    }
}
