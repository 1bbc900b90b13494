/*
 * Holds one added device in memory, built either empty for setters to fill or from a stored
 * DeviceInfoEntity row; DeviceListItem copies its list row from it. Built from an entity, it gets
 * only the stored columns, and product name, brand, pictures and the connected flag stay at their
 * defaults until set.
 */
package com.calralix.audio.data;

import com.calralix.audio.database.entity.DeviceInfoEntity;

/**
 * One pair of earbuds the user has added: addresses, name, product and whether it is connected.
 */
public class DeviceInfo {
    /**
     * Bluetooth address; the device_info table keys its rows by the mac column, so two devices
     * with the same address are one stored row.
     */
    private String mac;
    private String bleMac;
    private String deviceName;
    /**
     * Product number, stored in a NOT NULL integer column, so an unset value reads as 0 rather
     * than null.
     */
    private int productId;
    private String productName;
    private int brandId;
    private String license;
    private int iconResId;
    private int imageResId;
    private int productContentImage;
    /**
     * Live link state with no column of its own: false for every object built from an entity until
     * setConnected runs.
     */
    private boolean connected;
    /**
     * Copied unchanged from the stored row's NOT NULL last_record_time column.
     */
    private long lastRecordTime;
    /**
     * Coordinates stay text, as the TEXT latitude and longitude columns hold them, and may be
     * null.
     */
    private String latitude;
    private String longitude;
    private String location;

    public DeviceInfo() {
    }

    /** A device as stored in the database; product name and pictures come from its product config. */
    public DeviceInfo(DeviceInfoEntity entity) {
        // Copies the nine stored columns, the same nine the device_info table defines; fields with
        // no column keep null, 0 or false.
        mac = entity.getMac();
        bleMac = entity.getBleMac();
        productId = entity.getProductId();
        deviceName = entity.getDeviceName();
        license = entity.getLicense();
        lastRecordTime = entity.getLastRecordTime();
        latitude = entity.getLatitude();
        longitude = entity.getLongitude();
        location = entity.getLocation();
    }

    @Override
    public String toString() {
        // Prints only the identifying fields and the link state; license, location and coordinates
        // are left out.
        return "DeviceInfo{mac='" + mac + "', bleMac='" + bleMac + "', deviceName='" + deviceName + "', productId=" + productId
                + ", connected=" + connected + "}";
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    public void setLastRecordTime(long lastRecordTime) {
        this.lastRecordTime = lastRecordTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getProductContentImage() {
        return productContentImage;
    }

    public void setProductContentImage(int productContentImage) {
        this.productContentImage = productContentImage;
    }
}
