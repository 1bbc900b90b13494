/*
 * Holds per-device usage: identity (id, MAC, name), usage counts and thresholds for duration,
 * tokens and photos, a billing model code, a license expiry timestamp and an optional quota
 * object. The quota may be null, and getDailyQuota and getTotalQuota read its scopes without
 * callers checking it first. Every field can be replaced through setters; the class itself never
 * compares usage against thresholds.
 */
package com.selviro.ai.data;

/**
 * 设备用量信息
 */
public class DeviceUsageInfo {

    /**
     * 设备dbId
     */
    private int deviceId;

    /**
     * 设备mac
     */
    private String deviceMac;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 时长用量
     */
    private int durationUsage;

    /**
     * token用量
     */
    private int tokenUsage;

    /**
     * 拍照用量
     */
    private int photoUsage;

    /**
     * 时长阈值
     */
    private int durationThreshold;

    /**
     * token阈值
     */
    private int tokenThreshold;

    /**
     * 拍照阈值
     */
    private int photoThreshold;

    /**
     * Plain int code with no check; the shown code attaches no meaning to its values.
     */
    private int billingModel;

    /**
     * 到期时间(时间戳)
     */
    private long licenseExpiresAt;

    /**
     * 额度信息
     */
    private UsageQuotaInfo quota;

    /**
     * Builds an instance without quota data by delegating to the full constructor with a null
     * quota, so getDailyQuota and getTotalQuota return null for it.
     */
    public DeviceUsageInfo(int deviceId, String deviceMac, String deviceName, int durationUsage, int tokenUsage,
                           int photoUsage, int durationThreshold, int tokenThreshold, int photoThreshold, int billingModel,
                           long licenseExpiresAt) {
        this(deviceId, deviceMac, deviceName, durationUsage, tokenUsage, photoUsage, durationThreshold,
                tokenThreshold, photoThreshold, billingModel, licenseExpiresAt, null);
    }

    /**
     * Stores every argument as given, with no range or null checks; the quota reference is
     * assigned directly, so later changes to that object show through getQuota.
     */
    public DeviceUsageInfo(int deviceId, String deviceMac, String deviceName, int durationUsage, int tokenUsage,
                           int photoUsage, int durationThreshold, int tokenThreshold, int photoThreshold, int billingModel,
                           long licenseExpiresAt, UsageQuotaInfo quota) {
        this.deviceId = deviceId;
        this.deviceMac = deviceMac;
        this.deviceName = deviceName;
        this.durationUsage = durationUsage;
        this.tokenUsage = tokenUsage;
        this.photoUsage = photoUsage;
        this.durationThreshold = durationThreshold;
        this.tokenThreshold = tokenThreshold;
        this.photoThreshold = photoThreshold;
        this.billingModel = billingModel;
        this.licenseExpiresAt = licenseExpiresAt;
        this.quota = quota;
    }

    public int getBillingModel() {
        return billingModel;
    }

    /**
     * Returns null when no quota was supplied; otherwise returns quota.getDaily() as is.
     */
    public UsageQuotaInfo.Scope getDailyQuota() {
        return quota == null ? null : quota.getDaily();
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Each threshold getter returns only the stored value; no remaining amount is derived here.
     */
    public int getDurationThreshold() {
        return durationThreshold;
    }

    public int getDurationUsage() {
        return durationUsage;
    }

    /**
     * Kept as a long; this class does no unit conversion or expiry check, so callers compare it
     * against a clock themselves.
     */
    public long getLicenseExpiresAt() {
        return licenseExpiresAt;
    }

    public int getPhotoThreshold() {
        return photoThreshold;
    }

    public int getPhotoUsage() {
        return photoUsage;
    }

    public UsageQuotaInfo getQuota() {
        return quota;
    }

    public int getTokenThreshold() {
        return tokenThreshold;
    }

    public int getTokenUsage() {
        return tokenUsage;
    }

    /**
     * Uses the same null guard as getDailyQuota, but reads the total scope instead of the daily
     * one.
     */
    public UsageQuotaInfo.Scope getTotalQuota() {
        return quota == null ? null : quota.getTotal();
    }

    public void setBillingModel(int billingModel) {
        this.billingModel = billingModel;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDurationThreshold(int durationThreshold) {
        this.durationThreshold = durationThreshold;
    }

    public void setDurationUsage(int durationUsage) {
        this.durationUsage = durationUsage;
    }

    public void setLicenseExpiresAt(long licenseExpiresAt) {
        this.licenseExpiresAt = licenseExpiresAt;
    }

    public void setPhotoThreshold(int photoThreshold) {
        this.photoThreshold = photoThreshold;
    }

    public void setPhotoUsage(int photoUsage) {
        this.photoUsage = photoUsage;
    }

    /**
     * Passing null here makes both scope helpers return null again.
     */
    public void setQuota(UsageQuotaInfo quota) {
        this.quota = quota;
    }

    public void setTokenThreshold(int tokenThreshold) {
        this.tokenThreshold = tokenThreshold;
    }

    public void setTokenUsage(int tokenUsage) {
        this.tokenUsage = tokenUsage;
    }

    /**
     * Appends quota through its own toString, or the text null when no quota is set.
     */
    @Override
    public String toString() {
        return "DeviceUsageInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", durationUsage=" + durationUsage +
                ", tokenUsage=" + tokenUsage +
                ", photoUsage=" + photoUsage +
                ", durationThreshold=" + durationThreshold +
                ", tokenThreshold=" + tokenThreshold +
                ", photoThreshold=" + photoThreshold +
                ", billingModel=" + billingModel +
                ", licenseExpiresAt=" + licenseExpiresAt +
                ", quota=" + quota +
                '}';
    }

}
