package com.selviro.ai.data.response;

/**
 * Answer of the summary service: code 0 is success and 9 a failed task; data holds the task as
 * JSON text (see SummaryTaskData) or, on creation, the task id.
 */
public class IflySummaryResponse {

    private int code;
    private String message;
    private String sid;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getSid() {
        return sid;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "IflySummaryResponse{code=" + code + ", message='" + message + "', sid='" + sid + "', data='" + data + "'}";
    }
}
