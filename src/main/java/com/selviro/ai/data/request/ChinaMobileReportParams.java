/*
 * Device report payload built by buildReportParams. That method fills fixed network values and a
 * fixed SDK version, takes the device identifiers from the caller, and turns a null platform,
 * firmwareVersion or mac into "".
 */
package com.selviro.ai.data.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 中国移动上报参数
 */
public class ChinaMobileReportParams {

    private List<String> innerIp;
    private String netSpeed;
    private String netType;
    private String platform;
    private String sdkVersion;
    private String firmwareVersion;
    private String imei;
    private String cmei;
    private String mac;

    /**
     * Each call returns a new object. deviceMode only chooses which field receives cmeiOrImei.
     */
    public static ChinaMobileReportParams buildReportParams(
            String deviceMode, String cmeiOrImei, String mac, String platform, String firmwareVersion
    ) {
        ChinaMobileReportParams params = new ChinaMobileReportParams();

        // innerIp always holds this one fixed literal, whatever the device's real address is.
        String ip = "127.0.0.1";
        List<String> innerIp = new ArrayList<>(1);
        innerIp.add(ip);
        // The list is wrapped as unmodifiable, so calling add on getInnerIp() throws
        // UnsupportedOperationException. Only setInnerIp can replace it.
        params.setInnerIp(Collections.unmodifiableList(innerIp));
        // netSpeed and netType are fixed literals and are not measured from the network.
        String netSpeed = "0Mbps";
        params.setNetSpeed(netSpeed);
        String netType = "ethernet";
        params.setNetType(netType);
        // A null platform or firmwareVersion becomes "" so that these fields are never null after
        // building.
        params.setPlatform(platform == null ? "" : platform);
        params.setFirmwareVersion(firmwareVersion == null ? "" : firmwareVersion);
        // sdkVersion is a constant and no parameter feeds it.
        params.setSdkVersion("ai_http_1.0");
        // imei defaults to "" and is replaced below when the device mode is not cmei.
        params.setImei("");
        // Calling equalsIgnoreCase on the literal makes a null deviceMode simply fail the test.
        // cmeiOrImei is stored as cmei for "cmei" in any case. Any other mode stores it as imei
        // and leaves cmei null.
        if ("cmei".equalsIgnoreCase(deviceMode)) {
            // cmeiOrImei is not null-checked here, so a null value is stored as a null cmei.
            params.setCmei(cmeiOrImei);
        } else {
            // With a null cmeiOrImei, this branch overwrites the earlier "" and imei ends up null.
            params.setImei(cmeiOrImei);
        }
        // A null mac becomes "".
        params.setMac(mac == null ? "" : mac);

        return params;
    }

    public String getCmei() {
        return cmei;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getImei() {
        return imei;
    }

    public List<String> getInnerIp() {
        return innerIp;
    }

    public String getMac() {
        return mac;
    }

    public String getNetSpeed() {
        return netSpeed;
    }

    public String getNetType() {
        return netType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setCmei(String cmei) {
        this.cmei = cmei;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInnerIp(List<String> innerIp) {
        this.innerIp = innerIp;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNetSpeed(String netSpeed) {
        this.netSpeed = netSpeed;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        return "IvsReportParams{" +
                "innerIp=" + innerIp +
                ", netSpeed='" + netSpeed + '\'' +
                ", netType='" + netType + '\'' +
                ", platform='" + platform + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", imei='" + imei + '\'' +
                ", cmei='" + cmei + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }
}
