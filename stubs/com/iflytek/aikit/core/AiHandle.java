package com.iflytek.aikit.core;

/** Stand-in for the iFlytek AIKit SDK's engine session handle (see AiHelper). */
public class AiHandle {
    private final int code;

    public AiHandle(int code) {
        this.code = code;
    }

    /** 0 when the session started. */
    public int getCode() {
        return code;
    }
}
