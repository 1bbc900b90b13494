/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.request.EqRequest), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Sets the EQ: preset index, then one gain (dB) a band. */
public class EqRequest extends Request {
    public static final byte COMMAND = 0x06;

    public EqRequest(byte index, byte[] gains) {
        super(COMMAND, concat(index, gains));
    }

    private static byte[] concat(byte index, byte[] gains) {
        byte[] payload = new byte[gains.length + 1];
        payload[0] = index;
        System.arraycopy(gains, 0, payload, 1, gains.length);
        return payload;
    }
}
