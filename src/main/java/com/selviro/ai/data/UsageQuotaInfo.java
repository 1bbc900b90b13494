/*
 * Gson-mapped quota report with two Scope objects, daily and total. Each Scope holds one limit,
 * one used and one remaining Values object, and each Values object counts duration, token and
 * photo. SerializedName ties each field to its snake_case JSON key. When a key is missing from the
 * JSON, its object field is left null and its numeric field is left at 0.
 */
package com.selviro.ai.data;

import com.google.gson.annotations.SerializedName;

public class UsageQuotaInfo {

    /**
     * daily and total are null when the JSON lacks them, so getDaily().getLimit() must be guarded
     * against a null Scope.
     */
    @SerializedName("daily")
    private Scope daily;

    @SerializedName("total")
    private Scope total;

    public Scope getDaily() {
        return daily;
    }

    public Scope getTotal() {
        return total;
    }

    public void setDaily(Scope daily) {
        this.daily = daily;
    }

    public void setTotal(Scope total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "UsageQuotaInfo{" +
                "daily=" + daily +
                ", total=" + total +
                '}';
    }

    /**
     * Statistics for one quota scope. The limit, used and remaining objects may each be null on
     * their own.
     */
    public static class Scope {
        /**
         * 统计日期
         */
        @SerializedName("stat_date")
        private long statDate;

        @SerializedName("bid")
        private String bid;

        @SerializedName("pid")
        private String pid;

        /**
         * Read from the JSON key rule_pid.
         */
        @SerializedName("rule_pid")
        private String rulePid;

        /**
         * 适用范围
         */
        @SerializedName("match_scope")
        private String matchScope;

        /**
         * 配额策略开关状态
         */
        @SerializedName("enabled")
        private boolean enabled;

        /**
         * 配额限额
         */
        @SerializedName("limit")
        private Values limit;

        /**
         * 已用量
         */
        @SerializedName("used")
        private Values used;

        /**
         * 剩余可用量
         */
        @SerializedName("remaining")
        private Values remaining;

        public String getBid() {
            return bid;
        }

        /**
         * Values are read as sent and nothing here relates them to one another.
         */
        public Values getLimit() {
            return limit;
        }

        public String getMatchScope() {
            return matchScope;
        }

        public String getPid() {
            return pid;
        }

        /**
         * remaining is read from the JSON and is not computed as limit minus used. For example, a
         * limit of 1000 tokens and a used count of 400 tokens do not make this 600 unless the JSON
         * says so.
         */
        public Values getRemaining() {
            return remaining;
        }

        public String getRulePid() {
            return rulePid;
        }

        public long getStatDate() {
            return statDate;
        }

        public Values getUsed() {
            return used;
        }

        /**
         * Gson fills this from the enabled key, and a missing key leaves it false.
         */
        public boolean isEnabled() {
            return enabled;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setLimit(Values limit) {
            this.limit = limit;
        }

        public void setMatchScope(String matchScope) {
            this.matchScope = matchScope;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setRemaining(Values remaining) {
            this.remaining = remaining;
        }

        public void setRulePid(String rulePid) {
            this.rulePid = rulePid;
        }

        public void setStatDate(long statDate) {
            this.statDate = statDate;
        }

        public void setUsed(Values used) {
            this.used = used;
        }

        @Override
        public String toString() {
            // Nested Values objects print through their own toString, and any null one prints as
            // null.
            return "Scope{" +
                    "statDate=" + statDate +
                    ", bid='" + bid + '\'' +
                    ", pid='" + pid + '\'' +
                    ", rulePid='" + rulePid + '\'' +
                    ", matchScope='" + matchScope + '\'' +
                    ", enabled=" + enabled +
                    ", limit=" + limit +
                    ", used=" + used +
                    ", remaining=" + remaining +
                    '}';
        }
    }

    /**
     * Three independent long counters. An absent key leaves its counter at 0, so 0 may mean either
     * "zero" or "not sent".
     */
    public static class Values {
        /**
         * 时长
         */
        @SerializedName("duration")
        private long duration;

        /**
         * Token数量
         */
        @SerializedName("token")
        private long token;

        /**
         * 影像张数
         */
        @SerializedName("photo")
        private long photo;

        public long getDuration() {
            return duration;
        }

        public long getPhoto() {
            return photo;
        }

        public long getToken() {
            return token;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setPhoto(long photo) {
            this.photo = photo;
        }

        public void setToken(long token) {
            this.token = token;
        }

        @Override
        public String toString() {
            // Prints all three counters unquoted.
            return "Values{" +
                    "duration=" + duration +
                    ", token=" + token +
                    ", photo=" + photo +
                    '}';
        }
    }
}
