/*
 * Maps a license check reply: an int errorCode, a message, a data string, and license details
 * whose snake_case keys @SerializedName ties to camelCase fields. The class declares no
 * constructor, so Gson uses the implicit no-argument one, and field initializers run before the
 * fields are filled from JSON.
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

public class LicenseResponse {
    /**
     * Reads 0 when the key is missing, so an absent code and a sent 0 look the same.
     */
    private int errorCode;
    private String message;
    private String data;
    /**
     * Starts at "0" and keeps that value when the reply has no licenseType key, because Gson then
     * leaves the field untouched. An explicit JSON null replaces it with null.
     */
    private String licenseType = "0";

    @SerializedName("is_translation")
    private String isTranslation;

    @SerializedName("license_ai_platform")
    private String licenseAiPlatform;

    @SerializedName("license_expires_at")
    private String licenseExpiresAt;

    public String getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getIsTranslation() {
        return isTranslation;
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

    public String getMessage() {
        return message;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setIsTranslation(String isTranslation) {
        this.isTranslation = isTranslation;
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

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LicenseResponse{" + "errorCode=" + errorCode + ", message='" + message + '\'' + ", data='" + data + '\'' + ", licenseType='" + licenseType + '\'' + ", isTranslation='" + isTranslation + '\'' + '}';
    }
}
