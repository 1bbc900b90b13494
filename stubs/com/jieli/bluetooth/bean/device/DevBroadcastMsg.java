/* Stand-in for the Jieli Bluetooth SDK (com.jieli.bluetooth.bean.device.DevBroadcastMsg), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.bluetooth.bean.device;

/** The battery levels (percent) the earbuds broadcast. */
public class DevBroadcastMsg {
    private final int leftDeviceQuantity;
    private final int rightDeviceQuantity;
    private final int chargingBinQuantity;

    public DevBroadcastMsg(int left, int right, int chargingBin) {
        this.leftDeviceQuantity = left;
        this.rightDeviceQuantity = right;
        this.chargingBinQuantity = chargingBin;
    }

    public int getLeftDeviceQuantity() {
        return leftDeviceQuantity;
    }

    public int getRightDeviceQuantity() {
        return rightDeviceQuantity;
    }

    public int getChargingBinQuantity() {
        return chargingBinQuantity;
    }
}
