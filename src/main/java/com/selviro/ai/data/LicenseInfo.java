/*
 * Maps a license JSON object onto fields through Gson SerializedName keys: two int feature values,
 * the license string, its type, a translation flag, an AI platform value and an expiry, with every
 * non-int value kept as a raw String. Nothing here parses or validates the values, and toString
 * prints every field.
 */
package com.selviro.ai.data;

import com.google.gson.annotations.SerializedName;

public class LicenseInfo {

    /**
     * Plain int; this class applies no bit tests to it.
     */
    @SerializedName("feature_mask")
    private int featureMask;
    @SerializedName("feature_type")
    private int featureType;
    @SerializedName("license")
    private String license;
    /**
     * Unlike the other keys, this one is camelCase, so the JSON must spell it exactly as
     * licenseType. Gson builds the object through the implicit no-argument constructor, so the "0"
     * default survives when the key is absent.
     */
    @SerializedName("licenseType")
    private String licenseType = "0";
    @SerializedName("is_translation")
    private String isTranslation;
    @SerializedName("license_ai_platform")
    private String licenseAiPlatform;
    /**
     * Held as text, unlike the long expiry in DeviceUsageInfo; any conversion happens outside this
     * class.
     */
    @SerializedName("license_expires_at")
    private String licenseExpiresAt;

    public int getFeatureMask() {
        return featureMask;
    }

    public int getFeatureType() {
        return featureType;
    }

    public String getIsTranslation() {
        return isTranslation;
    }

    public String getLicense() {
        return license;
    }

    public String getLicenseAiPlatform() {
        return licenseAiPlatform;
    }

    public String getLicenseExpiresAt() {
        return licenseExpiresAt;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public void setFeatureMask(int featureMask) {
        this.featureMask = featureMask;
    }

    public void setFeatureType(int featureType) {
        this.featureType = featureType;
    }

    public void setIsTranslation(String isTranslation) {
        this.isTranslation = isTranslation;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setLicenseAiPlatform(String licenseAiPlatform) {
        this.licenseAiPlatform = licenseAiPlatform;
    }

    public void setLicenseExpiresAt(String licenseExpiresAt) {
        this.licenseExpiresAt = licenseExpiresAt;
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }


    @Override
    public String toString() {
        return "LicenseInfo{" +
                "featureType=" + featureType +
                ", featureMask=" + featureMask +
                ", license='" + license + '\'' +
                ", licenseType='" + licenseType + '\'' +
                ", isTranslation='" + isTranslation + '\'' +
                ", licenseAiPlatform='" + licenseAiPlatform + '\'' +
                ", licenseExpiresAt='" + licenseExpiresAt + '\'' +
                '}';
    }
}
