package com.iflytek.sparkchain.core;

/** Stand-in for the iFlytek SparkChain SDK's large-model error (see LLM). */
public class LLMError {
    private final String sid;
    private final int errCode;
    private final String errMsg;

    public LLMError(String sid, int errCode, String errMsg) {
        this.sid = sid;
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getSid() {
        return sid;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
