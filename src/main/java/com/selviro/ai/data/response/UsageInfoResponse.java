/*
 * Decodes a usage query reply: an envelope with code, show and msg, and a Data object grouping
 * current usage, thresholds, billing, device identity and a UsageQuotaInfo quota. Usage and
 * Threshold carry matching duration, token and photo counters, so a caller can compare each usage
 * value with the threshold of the same name. All numeric fields are primitives, so keys missing
 * from the reply read as 0 rather than null, while nested objects and strings stay null. Each
 * class overrides toString to print its fields, nesting the children's output inside Data's.
 */
package com.selviro.ai.data.response;

import com.selviro.ai.data.UsageQuotaInfo;

import com.google.gson.annotations.SerializedName;

public class UsageInfoResponse {

    /**
     * Primitive int: an absent code key decodes as 0, which equals ResponseCode.SUCCESS.
     */
    @SerializedName("code")
    private int code;

    /**
     * Another int from the envelope; nothing in this class interprets it.
     */
    @SerializedName("show")
    private int show;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getShow() {
        return show;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShow(int show) {
        this.show = show;
    }

    @Override
    public String toString() {
        return "UsageInfoResponse{" +
            "code=" + code +
            ", show=" + show +
            ", msg='" + msg + '\'' +
            ", data=" + data +
            '}';
    }

    /**
     * Every member may be null when its key is missing, so callers must check each before reading
     * counters from it.
     */
    public static class Data {
        @SerializedName("usage")
        private Usage usage;

        @SerializedName("threshold")
        private Threshold threshold;

        @SerializedName("billing")
        private Billing billing;

        @SerializedName("device")
        private Device device;

        /**
         * Uses the shared UsageQuotaInfo type from the parent package, unlike the other members,
         * which are nested here.
         */
        @SerializedName("quota")
        private UsageQuotaInfo quota;

        public Billing getBilling() {
            return billing;
        }

        public Device getDevice() {
            return device;
        }

        public UsageQuotaInfo getQuota() {
            return quota;
        }

        public Threshold getThreshold() {
            return threshold;
        }

        public Usage getUsage() {
            return usage;
        }

        public void setBilling(Billing billing) {
            this.billing = billing;
        }

        public void setDevice(Device device) {
            this.device = device;
        }

        public void setQuota(UsageQuotaInfo quota) {
            this.quota = quota;
        }

        public void setThreshold(Threshold threshold) {
            this.threshold = threshold;
        }

        public void setUsage(Usage usage) {
            this.usage = usage;
        }

        @Override
        public String toString() {
            // Children print through their own toString, and quota through UsageQuotaInfo's, which
            // this file does not define.
            return "Data{" +
                "usage=" + usage +
                ", threshold=" + threshold +
                ", billing=" + billing +
                ", device=" + device +
                ", quota=" + quota +
                '}';
        }
    }

    /**
     * These nested types are distinct from the same-named ones in UsageReportingResponse, so
     * values cannot be assigned across the two responses without copying fields.
     */
    public static class Usage {

        /**
         * Counters with no unit stated in this class; each pairs with the same-named field in
         * Threshold.
         */
        @SerializedName("duration_usage")
        private int durationUsage;

        @SerializedName("token_usage")
        private int tokenUsage;

        @SerializedName("photo_usage")
        private int photoUsage;

        public int getDurationUsage() {
            return durationUsage;
        }

        public int getPhotoUsage() {
            return photoUsage;
        }

        public int getTokenUsage() {
            return tokenUsage;
        }

        public void setDurationUsage(int durationUsage) {
            this.durationUsage = durationUsage;
        }

        public void setPhotoUsage(int photoUsage) {
            this.photoUsage = photoUsage;
        }

        public void setTokenUsage(int tokenUsage) {
            this.tokenUsage = tokenUsage;
        }

        @Override
        public String toString() {
            return  "Usage{" +
                "durationUsage=" + durationUsage +
                ", tokenUsage=" + tokenUsage +
                ", photoUsage=" + photoUsage +
                '}';
        }
    }

    /**
     * Limits matching Usage one to one: durationThreshold with durationUsage, tokenThreshold with
     * tokenUsage, photoThreshold with photoUsage; a missing key reads 0.
     */
    public static class Threshold {

        @SerializedName("duration_threshold")
        private int durationThreshold;

        @SerializedName("token_threshold")
        private int tokenThreshold;

        @SerializedName("photo_threshold")
        private int photoThreshold;

        public int getDurationThreshold() {
            return durationThreshold;
        }

        public int getPhotoThreshold() {
            return photoThreshold;
        }

        public int getTokenThreshold() {
            return tokenThreshold;
        }

        public void setDurationThreshold(int durationThreshold) {
            this.durationThreshold = durationThreshold;
        }

        public void setPhotoThreshold(int photoThreshold) {
            this.photoThreshold = photoThreshold;
        }

        public void setTokenThreshold(int tokenThreshold) {
            this.tokenThreshold = tokenThreshold;
        }

        @Override
        public String toString() {
            return  "Threshold{" +
                "durationThreshold=" + durationThreshold +
                ", tokenThreshold=" + tokenThreshold +
                ", photoThreshold=" + photoThreshold +
                '}';
        }
    }

    /**
     * billing_model arrives as a bare int whose values are not named in this class.
     */
    public static class Billing {

        @SerializedName("billing_model")
        private int billingModel;

        /**
         * Stored as long, unlike the int counters, so values beyond int range fit; its unit is not
         * fixed here.
         */
        @SerializedName("license_expires_at")
        private long licenseExpiresAt;

        public int getBillingModel() {
            return billingModel;
        }

        public long getLicenseExpiresAt() {
            return licenseExpiresAt;
        }

        public void setBillingModel(int billingModel) {
            this.billingModel = billingModel;
        }

        public void setLicenseExpiresAt(long licenseExpiresAt) {
            this.licenseExpiresAt = licenseExpiresAt;
        }

        @Override
        public String toString() {
            return  "Billing{" +
                "billingModel=" + billingModel +
                ", licenseExpiresAt=" + licenseExpiresAt +
                '}';
        }
    }

    /**
     * cid, bid and pid are kept as strings while device_id is an int.
     */
    public static class Device {

        @SerializedName("cid")
        private String cid;

        @SerializedName("bid")
        private String bid;

        @SerializedName("pid")
        private String pid;

        /**
         * A non-numeric device_id in the JSON makes Gson fail on the whole reply rather than
         * leaving this 0.
         */
        @SerializedName("device_id")
        private int deviceId;

        @SerializedName("mac")
        private String mac;

        @SerializedName("device_name")
        private String deviceName;

        public String getBid() {
            return bid;
        }

        public String getCid() {
            return cid;
        }

        public int getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getMac() {
            return mac;
        }

        public String getPid() {
            return pid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDeviceId(int deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        @Override
        public String toString() {
            // Prints only deviceId, deviceName and mac; cid, bid and pid do not appear in the
            // output.
            return  "Device{" +
                "deviceId=" + deviceId +
                ", deviceName='" + deviceName + '\'' +
                ", mac='" + mac + '\'' +
                '}';
        }
    }
}
