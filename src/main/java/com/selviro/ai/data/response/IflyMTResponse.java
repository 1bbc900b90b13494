package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the machine translation service: code 0 is success (else message says why), and
 * data.result.trans_result holds the source and translated text.
 */
public class IflyMTResponse {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private Result result;

        public Result getResult() {
            return result;
        }
    }

    public static class Result {
        @SerializedName("trans_result")
        private TransResult transResult;

        public TransResult getTransResult() {
            return transResult;
        }
    }

    public static class TransResult {
        private String src;
        private String dst;

        public String getDst() {
            return dst;
        }
    }
}
