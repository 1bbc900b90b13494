/*
 * Translation request with three sections: common holds the app id, business holds the from and to
 * languages, and data holds the text. The constructor fills all three.
 */
package com.selviro.ai.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * 翻译请求
 */
public class IflyMTRequest {
    private Common common;
    private Business business;
    private Data data;

    public IflyMTRequest(String appId, String from, String to, String text) {
        this.common = new Common(appId);
        this.business = new Business(from, to);
        this.data = new Data(text);
    }

    public static class Common {
        @SerializedName("app_id")
        private String appId;

        public Common(String appId) {
            this.appId = appId;
        }
    }

    /**
     * from and to are sent exactly as given, with no validation.
     */
    public static class Business {
        private String from;
        private String to;

        public Business(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class Data {
        /**
         * The text to translate, stored unchanged.
         */
        private String text;

        public Data(String text) {
            this.text = text;
        }
    }
}
