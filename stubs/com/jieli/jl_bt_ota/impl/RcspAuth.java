/* Stand-in for the Jieli Bluetooth SDK (com.jieli.jl_bt_ota.impl.RcspAuth), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import java.util.ArrayList;
import java.util.List;

/** The earbuds' device authentication; the simulated earbuds accept every phone. */
public class RcspAuth {
    public final List<String> authorised = new ArrayList<>();

    public static void b(RcspAuth auth, BluetoothDevice device) {
        auth.authorised.add(device.getAddress());
    }
}
