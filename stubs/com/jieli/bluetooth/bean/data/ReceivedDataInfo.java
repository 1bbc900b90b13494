/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.data.ReceivedDataInfo), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.data;

public class ReceivedDataInfo {
    private final byte[] data;

    public ReceivedDataInfo(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
