package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the usage server to a trial quota grant; code 200 is success.
 */
public class GrantTrialQuotaResponse {
    @SerializedName("code")
    private int code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /** True when the trial quota was delivered to the device. */
        @SerializedName("is_delivered")
        private boolean is_delivered;

        public boolean isIs_delivered() {
            return is_delivered;
        }
    }
}
