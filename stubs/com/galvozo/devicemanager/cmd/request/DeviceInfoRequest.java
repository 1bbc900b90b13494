/* Stand-in for the Galvozo device manager SDK (com.galvozo.devicemanager.cmd.request.DeviceInfoRequest), which talks to the SPP earbuds and is not served by any registry: only the members this app calls. */
package com.galvozo.devicemanager.cmd.request;

import com.galvozo.devicemanager.cmd.Request;
import java.util.Arrays;

/** Asks the earbuds for one or more kinds of information (-1 packet size, 1 firmware, 2 power, 3 name, 5 keys, 6 EQ, and the settings under their own commands: 8 noise mode, 9 work mode, 10 dual pair). */
public class DeviceInfoRequest extends Request {
    public static final byte COMMAND = 0x01;
    public static final byte INFO_MTU = -1;
    public static final byte INFO_FIRMWARE = 1;
    public static final byte INFO_POWER = 2;
    public static final byte INFO_NAME = 3;
    public static final byte INFO_KEYS = 5;
    public static final byte INFO_EQ = 6;
    public static final byte INFO_ANC_MODE = DeviceSettingRequest.ANC_MODE;
    public static final byte INFO_WORK_MODE = DeviceSettingRequest.WORK_MODE;
    public static final byte INFO_DUAL_PAIR = DeviceSettingRequest.DUAL_PAIR;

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
