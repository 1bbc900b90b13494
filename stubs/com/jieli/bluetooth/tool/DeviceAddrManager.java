/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.tool.DeviceAddrManager), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.tool;

import java.util.HashMap;
import java.util.Map;

/** Remembers the BLE address that goes with each classic (EDR) address. */
public class DeviceAddrManager {
    private static final DeviceAddrManager INSTANCE = new DeviceAddrManager();
    private final Map<String, String> bleByEdr = new HashMap<>();

    public static DeviceAddrManager getInstance() {
        return INSTANCE;
    }

    public void removeDeviceAddr(String address) {
        bleByEdr.remove(address);
    }
}
