/*
 * Holds one device's registration data as six String fields. fillData copies two of them from a
 * ChinaMobileDeviceInfoRequestBody, and the rest come through setters. Java serialization works
 * because every field is a String.
 */
package com.selviro.ai.data.response;

import com.selviro.ai.data.request.ChinaMobileDeviceInfoRequestBody;

import java.io.Serializable;

public class ChinaMobileDeviceInfo implements Serializable {
    private String deviceId;
    private String deviceNo;
    private String deviceNoType;
    private String deviceSecret;
    private String productId;
    private String productKey;

    /**
     * Overwrites only productKey and deviceNoType, with whatever the request's getters return,
     * null included. deviceId, deviceNo, deviceSecret and productId stay unchanged, and a null
     * argument throws NullPointerException.
     */
    public void fillData(ChinaMobileDeviceInfoRequestBody  info){
       this.productKey = info.getProductKey();
       this.deviceNoType = info.getDeviceNoType();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getDeviceNoType() {
        return deviceNoType;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceNoType(String deviceNoType) {
        this.deviceNoType = deviceNoType;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    @Override
    public String toString() {
        return "ChinaMobileDeviceInfo{" + "deviceId='" + deviceId + '\'' + ", deviceNo='" + deviceNo + '\'' + ", deviceSecret='" + deviceSecret + '\'' + ", productId='" + productId + '\'' + ", productKey='" + productKey + '\'' + ", deviceNoType='" + deviceNoType + '\'' + '}';
    }
}
