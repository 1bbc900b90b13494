/*
 * Wraps a recognition message with a code string and an sid string around an RTASRRawDataOversea
 * payload.
 */
package com.selviro.ai.data.response;

/**
 * 海外版结构
 */
public class RTASRRawResultOversea {

    private String code;

    private RTASRRawDataOversea data;

    private String sid;

    public String getCode() {
        return code;
    }

    public RTASRRawDataOversea getData() {
        return data;
    }

    public String getSid() {
        return sid;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(RTASRRawDataOversea data) {
        this.data = data;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        // RTASRRawDataOversea defines no toString, so data prints as its class name and hash code,
        // not the recognized words.
        return "RTASRRawResultOversea{" +
            "code='" + code + '\'' +
            ", data=" + data +
            ", sid='" + sid + '\'' +
            '}';
    }
}
