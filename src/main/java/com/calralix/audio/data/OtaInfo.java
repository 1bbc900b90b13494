package com.calralix.audio.data;

/**
 * Firmware state of the connected earbuds: the version they run, the newest version the server
 * offers for them, what it changes and where its file is.
 */
public class OtaInfo {
    private String version;
    private String upgradableVersion;
    private String firmwareUpgradeDesc;
    private String firmwareFileUrl;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpgradableVersion() {
        return upgradableVersion;
    }

    public void setUpgradableVersion(String upgradableVersion) {
        this.upgradableVersion = upgradableVersion;
    }

    public String getFirmwareUpgradeDesc() {
        return firmwareUpgradeDesc;
    }

    public void setFirmwareUpgradeDesc(String firmwareUpgradeDesc) {
        this.firmwareUpgradeDesc = firmwareUpgradeDesc;
    }

    public String getFirmwareFileUrl() {
        return firmwareFileUrl;
    }

    public void setFirmwareFileUrl(String firmwareFileUrl) {
        this.firmwareFileUrl = firmwareFileUrl;
    }

    @Override
    public String toString() {
        return "OtaInfo{version='" + version + "', upgradableVersion='" + upgradableVersion + "', firmwareFileUrl='" + firmwareFileUrl + "'}";
    }
}
