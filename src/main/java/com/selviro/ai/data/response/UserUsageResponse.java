/*
 * Maps a JSON usage and billing reply onto plain fields: an envelope of code, msg and show around
 * a nested Data object. The nested fields take snake_case JSON keys through Gson's
 * @SerializedName, while the envelope fields use their own names as keys. Any key absent from the
 * reply leaves its field at the Java default (0, false or null).
 */
package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

public class UserUsageResponse {

  /**
   * Null when the reply carries no "data" object, so callers must check getData() before reading
   * usage values.
   */
  private Data data;
  private int  code;
  private String msg;

  /**
   * Unannotated, so it is read from a JSON key spelled exactly "show".
   */
  private int show;

  public static class Data {
    /**
     * Each Data field has its own JSON key, so renaming the Java field is safe but changing the
     * annotation string breaks decoding.
     */
    @SerializedName("need_deduction")
    private boolean needDeduction;

    @SerializedName("token_usage")
    private long tokenUsage;

    @SerializedName("photo_usage")
    private long photoUsage;

    @SerializedName("duration_usage")
    private long durationUsage;

    @SerializedName("success_count")
    private int successCount;

    @SerializedName("fail_count")
    private int failCount;

    /**
     * Decoded as a raw long; the code applies no unit or time-zone handling.
     */
    @SerializedName("license_expires_at")
    private long                   licenseExpiresAt;
    @SerializedName("billing_model")
    private int                    billingModel;
    /**
     * Settable as well as readable, so callers can clear it locally once the change has been
     * handled.
     */
    @SerializedName("billing_mode_changed")
    private boolean                billingModeChanged;

    public int getBillingModel () {
      return billingModel;
    }

    public boolean isNeedDeduction () {
      return needDeduction;
    }

    public long getTokenUsage () {
      return tokenUsage;
    }

    public long getPhotoUsage () {
      return photoUsage;
    }

    public long getDurationUsage () {
      return durationUsage;
    }

    public int getSuccessCount () {
      return successCount;
    }

    public int getFailCount () {
      return failCount;
    }

    public long getLicenseExpiresAt () {
      return licenseExpiresAt;
    }

    public boolean isBillingModeChanged () {
      return billingModeChanged;
    }

    public void setBillingModeChanged (boolean billingModeChanged) {
      this.billingModeChanged = billingModeChanged;
    }

    public void setBillingModel (int billingModel) {
      this.billingModel = billingModel;
    }

    public void setDurationUsage (long durationUsage) {
      this.durationUsage = durationUsage;
    }

    public void setFailCount (int failCount) {
      this.failCount = failCount;
    }

    public void setLicenseExpiresAt (long licenseExpiresAt) {
      this.licenseExpiresAt = licenseExpiresAt;
    }

    public void setNeedDeduction (boolean needDeduction) {
      this.needDeduction = needDeduction;
    }

    public void setPhotoUsage (long photoUsage) {
      this.photoUsage = photoUsage;
    }

    public void setSuccessCount (int successCount) {
      this.successCount = successCount;
    }

    public void setTokenUsage (long tokenUsage) {
      this.tokenUsage = tokenUsage;
    }
  }

  public Data getData () {
    return data;
  }

  public int getCode () {
    return code;
  }

  public String getMsg () {
    return msg;
  }

  public int getShow () {
    return show;
  }

  public void setCode (int code) {
    this.code = code;
  }

  public void setData (Data data) {
    this.data = data;
  }

  public void setMsg (String msg) {
    this.msg = msg;
  }

  public void setShow (int show) {
    this.show = show;
  }
}
