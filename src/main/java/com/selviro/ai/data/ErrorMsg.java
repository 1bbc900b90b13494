package com.selviro.ai.data;

/**
 * An error reported by a speech, translation or chat model: the model's tag, a code and a
 * message.
 */
public class ErrorMsg {

    private final String tag;
    private final int code;
    private final String message;

    public ErrorMsg(String tag, int code, String message) {
        this.tag = tag;
        this.code = code;
        this.message = message;
    }

    public String getTag() {
        return tag;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorMsg{tag=" + tag + ", code=" + code + ", message=" + message + "}";
    }
}
