/*
 * Decodes the reply to a usage report: the same code, show and msg envelope and the same usage,
 * threshold, billing, device and quota groups as UsageInfoResponse, plus a per-report outcome.
 * Data adds success_count and fail_count and two booleans, need_deduction and
 * billing_mode_changed, which arrive alongside the refreshed counters. Primitive fields read 0 or
 * false when their key is absent, and object fields read null. Every nested class is declared here
 * again, so these types are separate from the matching ones in UsageInfoResponse even where their
 * fields are identical.
 */
package com.selviro.ai.data.response;

import com.selviro.ai.data.UsageQuotaInfo;

import com.google.gson.annotations.SerializedName;

public class UsageReportingResponse {

    /**
     * Absent code decodes as 0, equal to ResponseCode.SUCCESS.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("show")
    private int show;

    @SerializedName("msg")
    private String msg;

    /**
     * Null when the reply has no data key, so the counters and flags below are unreachable in that
     * case.
     */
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
        return "UsageReportingResponse{" +
            "code=" + code +
            ", show=" + show +
            ", msg='" + msg + '\'' +
            ", data=" + data +
            '}';
    }

    /**
     * Superset of UsageInfoResponse.Data: the first five members match it by key and type, and the
     * last four describe the report itself.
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
         * quota uses the shared UsageQuotaInfo type, so it is the one member of Data that is the
         * same type in both responses.
         */
        @SerializedName("quota")
        private UsageQuotaInfo quota;

        /**
         * Two separate counts read from the reply; this class does not check them against each
         * other or against any list size.
         */
        @SerializedName("success_count")
        private int successCount;

        /**
         * Primitive int, so a reply without fail_count cannot be told apart from one reporting 0
         * failures.
         */
        @SerializedName("fail_count")
        private int failCount;

        /**
         * Primitive boolean, so an absent need_deduction reads false, the same as an explicit
         * false.
         */
        @SerializedName("need_deduction")
        private boolean needDeduction;

        /**
         * Also false when missing; with no null for unknown, true and false are the only states
         * this class can tell apart.
         */
        @SerializedName("billing_mode_changed")
        private boolean billingModeChanged;

        public Billing getBilling() {
            return billing;
        }

        public Device getDevice() {
            return device;
        }

        public int getFailCount() {
            return failCount;
        }

        public UsageQuotaInfo getQuota() {
            return quota;
        }

        public int getSuccessCount() {
            return successCount;
        }

        public Threshold getThreshold() {
            return threshold;
        }

        public Usage getUsage() {
            return usage;
        }

        /**
         * The boolean getters use the is prefix, so bean-style tools see the properties as
         * billingModeChanged and needDeduction.
         */
        public boolean isBillingModeChanged() {
            return billingModeChanged;
        }

        public boolean isNeedDeduction() {
            return needDeduction;
        }

        public void setBilling(Billing billing) {
            this.billing = billing;
        }

        public void setBillingModeChanged(boolean billingModeChanged) {
            this.billingModeChanged = billingModeChanged;
        }

        public void setDevice(Device device) {
            this.device = device;
        }

        public void setFailCount(int failCount) {
            this.failCount = failCount;
        }

        public void setNeedDeduction(boolean needDeduction) {
            this.needDeduction = needDeduction;
        }

        public void setQuota(UsageQuotaInfo quota) {
            this.quota = quota;
        }

        public void setSuccessCount(int successCount) {
            this.successCount = successCount;
        }

        public void setThreshold(Threshold threshold) {
            this.threshold = threshold;
        }

        public void setUsage(Usage usage) {
            this.usage = usage;
        }

        @Override
        public String toString() {
            // Prints all nine members; nested objects print via their own toString, and quota
            // through UsageQuotaInfo's.
            return  "Data{" +
                "usage=" + usage +
                ", threshold=" + threshold +
                ", billing=" + billing +
                ", device=" + device +
                ", quota=" + quota +
                ", successCount=" + successCount +
                ", failCount=" + failCount +
                ", needDeduction=" + needDeduction +
                ", billingModeChanged=" + billingModeChanged +
                '}';
        }
    }

    /**
     * Same JSON keys as UsageInfoResponse.Usage but a separate type, so a method taking one cannot
     * take the other.
     */
    public static class Usage {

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
     * Each threshold pairs with the Usage field of the same prefix; comparing them is left to
     * callers.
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
     * licenseExpiresAt is long while billingModel is int, matching UsageInfoResponse.Billing field
     * by field.
     */
    public static class Billing {

        @SerializedName("billing_model")
        private int billingModel;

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
     * Same keys and types as UsageInfoResponse.Device, with device_id held as int and cid, bid and
     * pid as strings.
     */
    public static class Device {

        @SerializedName("cid")
        private String cid;

        @SerializedName("bid")
        private String bid;

        @SerializedName("pid")
        private String pid;

        /**
         * A non-numeric device_id, or one beyond int range, makes Gson throw while decoding the
         * whole reply.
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
            // Unlike UsageInfoResponse.Device, deviceId is printed inside quotes here, so a value
            // of 7 shows as deviceId='7'; cid, bid and pid are left out.
            return  "Device{" +
                "deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", mac='" + mac + '\'' +
                '}';
        }
    }
}
