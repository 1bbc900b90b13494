package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the usage server to the account registration check; code 200 is success and data
 * holds the account's usage token.
 */
public class UserRegisteredResponse {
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
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }
    }
}
