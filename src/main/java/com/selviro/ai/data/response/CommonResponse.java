package com.selviro.ai.data.response;

/**
 * Envelope of the AI server's answers: errorCode 0 (ResponseCode.SUCCESS) means success, message
 * explains a failure, data holds the answer's payload.
 */
public class CommonResponse<T> {

    private int errorCode;
    private String message;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "CommonResponse{errorCode=" + errorCode + ", message='" + message + "', data=" + data + '}';
    }
}
