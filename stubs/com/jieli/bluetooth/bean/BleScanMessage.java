/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.BleScanMessage), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean;

public class BleScanMessage {
    private final byte[] rawData;

    public BleScanMessage(byte[] rawData) {
        this.rawData = rawData;
    }

    public byte[] getRawData() {
        return rawData;
    }
}
