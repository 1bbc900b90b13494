/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.request.BluetoothNameRequest), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

import java.nio.charset.StandardCharsets;

/** Renames the earbuds: the new Bluetooth name in UTF-8. */
public class BluetoothNameRequest extends Request {
    public static final byte COMMAND = 0x07;

    public BluetoothNameRequest(String name) {
        super(COMMAND, name.getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return new String(getPayload(), StandardCharsets.UTF_8);
    }
}
