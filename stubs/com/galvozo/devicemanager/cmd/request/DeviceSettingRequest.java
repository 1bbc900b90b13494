/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.request.DeviceSettingRequest), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;

/** Changes one setting of the earbuds: the command names it, the one byte is its new value. */
public class DeviceSettingRequest extends Request {
    /** Noise mode: 0 off, 1 noise cancelling, 2 pass-through. */
    public static final byte ANC_MODE = 0x08;
    /** Work mode: 1 game (low latency), 0 normal. */
    public static final byte WORK_MODE = 0x09;
    /** Dual pair: 1 on, 0 off. */
    public static final byte DUAL_PAIR = 0x0A;

    public DeviceSettingRequest(byte command, byte value) {
        super(command, new byte[]{value});
    }
}
