package com.selviro.ai.data.response;

/**
 * The China Mobile device service's answer: a code (0 when it went through), its message and the
 * data asked for.
 */
public class ChinaMobileCommonResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ChinaMobileCommonResponse{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
