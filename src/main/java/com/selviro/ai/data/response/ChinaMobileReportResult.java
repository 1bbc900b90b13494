/*
 * Carries a device id and its protocolTypeTime value from a report result as two plain String
 * fields with accessors; nothing is parsed or checked.
 */
package com.selviro.ai.data.response;

public class ChinaMobileReportResult {
    private String deviceId;
    private String protocolTypeTime;

    public String getDeviceId() {
        return deviceId;
    }

    public String getProtocolTypeTime() {
        return protocolTypeTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setProtocolTypeTime(String protocolTypeTime) {
        this.protocolTypeTime = protocolTypeTime;
    }

    @Override
    public String toString() {
        return "IvsReportResult{" + "deviceId='" + deviceId + '\'' + ", protocolTypeTime='" + protocolTypeTime + '\'' + '}';
    }
}
