/*
 * Plain holder whose getters and setters pass lists by reference; nothing here compares
 * firmwareVersion with a device's version or picks one of several firmware files.
 */
package com.calralix.audio.data.response;

import java.util.List;

/**
 * One product of the earbuds server's catalogue: its id, where to buy it, its pictures, and its
 * newest firmware (version, what changed, the files to download).
 */
public class ProductInfo {
    private String id;
    private String buyUrl;
    /**
     * Picture addresses as strings; the list may be null or empty, and nothing here chooses which
     * one to show.
     */
    private List<String> image;
    private String firmwareVersion;
    private String firmwareUpdateDesc;
    private List<FirmwareFile> firmwareList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getFirmwareUpdateDesc() {
        return firmwareUpdateDesc;
    }

    public void setFirmwareUpdateDesc(String firmwareUpdateDesc) {
        this.firmwareUpdateDesc = firmwareUpdateDesc;
    }

    public List<FirmwareFile> getFirmwareList() {
        return firmwareList;
    }

    public void setFirmwareList(List<FirmwareFile> firmwareList) {
        this.firmwareList = firmwareList;
    }

    @Override
    public String toString() {
        // Leaves out buyUrl, the pictures and the change description; each firmware file prints
        // through FirmwareFile.toString.
        return "ProductInfo{id='" + id + "', firmwareVersion='" + firmwareVersion + "', firmwareList=" + firmwareList + '}';
    }
}
