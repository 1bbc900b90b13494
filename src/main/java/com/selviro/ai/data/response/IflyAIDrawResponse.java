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
