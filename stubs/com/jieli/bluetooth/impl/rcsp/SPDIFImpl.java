/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.impl.rcsp.SPDIFImpl), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothDevice;
import com.jieli.bluetooth.bean.base.CommandBase;

/** The part of the controller that answers commands the earbuds raise. */
public class SPDIFImpl {
    protected final SimulatedEarbuds earbuds = new SimulatedEarbuds();

    public SimulatedEarbuds getEarbuds() {
        return earbuds;
    }

    public void sendRcspResponse(BluetoothDevice device, CommandBase response) {
        if (earbuds.isThis(device)) {
            earbuds.responses.add(response);
        }
    }
}
