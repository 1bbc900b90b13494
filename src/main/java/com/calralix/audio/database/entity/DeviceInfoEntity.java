/*
 * Holds one device record as mutable fields, each with a getter and setter: MAC and BLE MAC,
 * product id, name, license, last record time, and latitude, longitude and location as strings.
 * The second constructor fills every field from a DeviceInfo.
 */
package com.calralix.audio.database.entity;

import com.calralix.audio.data.DeviceInfo;

public class DeviceInfoEntity {
    private String mac;

    private String bleMac;

    private int productId;

    private String deviceName;

    private String license;

    private long lastRecordTime;

    /**
     * Coordinates are kept as strings, so no numeric parsing or range check happens here.
     */
    private String latitude;
    private String longitude;
    private String location;

    /**
     * Leaves every string null and productId and lastRecordTime at zero.
     */
    public DeviceInfoEntity() {
    }

    /**
     * Copies all nine fields through the setters, so the strings are shared with the source rather
     * than duplicated; device must be non-null or the first getter call throws.
     */
    public DeviceInfoEntity(DeviceInfo device) {
        this.setMac(device.getMac());
        this.setBleMac(device.getBleMac());
        this.setProductId(device.getProductId());
        this.setDeviceName(device.getDeviceName());
        this.setLocation(device.getLocation());
        this.setLongitude(device.getLongitude());
        this.setLatitude(device.getLatitude());
        this.setLastRecordTime(device.getLastRecordTime());
        this.setLicense(device.getLicense());
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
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

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }
}
