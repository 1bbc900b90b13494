package com.selviro.ai.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the drawing service when a task is created: header.code 0 is success (else
 * header.message says why), and header.task_id names the task whose picture is queried later.
 */
public class IflyAIDrawResponse {

    private Header header;

    public Header getHeader() {
        return header;
    }

    /** A queried task's picture (Base64 in result.text) once it is drawn; absent while it is drawn. */
    private Payload payload;

    public String getImageBase64() {
        return payload == null || payload.result == null ? null : payload.result.text;
    }

    public static class Payload {
        private Result result;
    }

    public static class Result {
        private String text;
    }

    public static class Header {

        private int code;
        private String message;
        @SerializedName("task_id")
        private String taskId;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getTaskId() {
            return taskId;
        }
    }
}
