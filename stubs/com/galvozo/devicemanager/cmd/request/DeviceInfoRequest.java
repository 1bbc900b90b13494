/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.request.DeviceInfoRequest), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;
import java.util.Arrays;

/** Asks the earbuds for one or more kinds of information (-1 packet size, 1 firmware, 2 power, 5 keys, 6 EQ). */
public class DeviceInfoRequest extends Request {
    public static final byte COMMAND = 0x01;
    public static final byte INFO_MTU = -1;
    public static final byte INFO_FIRMWARE = 1;
    public static final byte INFO_POWER = 2;
    public static final byte INFO_KEYS = 5;
    public static final byte INFO_EQ = 6;

    public DeviceInfoRequest(byte... infoTypes) {
        super(COMMAND, infoTypes);
    }

    public static DeviceInfoRequest simpleInfoRequest() {
        return new DeviceInfoRequest();
    }

    public DeviceInfoRequest requireKeySettings() {
        return with(INFO_KEYS);
    }

    public DeviceInfoRequest requireEqSettings() {
        return with(INFO_EQ);
    }

    private DeviceInfoRequest with(byte infoType) {
        byte[] types = Arrays.copyOf(getPayload(), getPayload().length + 1);
        types[types.length - 1] = infoType;
        return new DeviceInfoRequest(types);
    }
}
