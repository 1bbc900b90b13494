/*
 * Makes a list row from a DeviceInfo by copying four of its values once, so later changes to that
 * DeviceInfo do not reach the row; the address has no setter and stays as copied.
 */
package com.calralix.audio.data;

/**
 * One row of the device lists: the device's address, name, product picture and whether it is
 * connected.
 */
public class DeviceListItem {
    private String mac;
    private String deviceName;
    private int productImageResId;
    private boolean connected;

    public DeviceListItem(DeviceInfo deviceInfo) {
        mac = deviceInfo.getMac();
        deviceName = deviceInfo.getDeviceName();
        // Takes imageResId, not iconResId; a row built from a DeviceInfo read from the database
        // shows 0 unless the image was set first.
        productImageResId = deviceInfo.getImageResId();
        connected = deviceInfo.isConnected();
    }

    public String getMac() {
        return mac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getProductImageResId() {
        return productImageResId;
    }

    public void setProductImageResId(int productImageResId) {
        this.productImageResId = productImageResId;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
