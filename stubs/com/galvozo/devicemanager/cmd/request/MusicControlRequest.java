/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.request.MusicControlRequest), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Controls playback; control type 1 sets the volume. */
public class MusicControlRequest extends Request {
    public static final byte COMMAND = 0x07;

    public MusicControlRequest(byte controlType, byte volume) {
        super(COMMAND, new byte[]{controlType, volume});
    }

    public byte getControlType() {
        return getPayload()[0];
    }

    public byte getVolume() {
        return getPayload()[1];
    }
}
