/*
 * Request body made of a single header that holds app_id and task_id, both taken from the
 * constructor.
 */
package com.selviro.ai.data.request;

import com.google.gson.annotations.SerializedName;

public class IflyAIDrawQueryRequest {
    private Header header;

    public IflyAIDrawQueryRequest(String appId, String taskId) {
        this.header = new Header(appId, taskId);
    }

    public static class Header {
        @SerializedName("app_id")
        private String appId;

        @SerializedName("task_id")
        private String taskId;

        /**
         * Both values are stored as given; a null one is dropped by a default Gson instance.
         */
        public Header(String appId, String taskId) {
            this.appId = appId;
            this.taskId = taskId;
        }
    }

}
