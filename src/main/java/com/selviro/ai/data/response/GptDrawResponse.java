/*
 * Maps an image generation reply: a numeric created value and a list of DataBean entries. Each
 * entry holds an image url and a revised prompt bound from the revised_prompt key.
 */
package com.selviro.ai.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GptDrawResponse {
    private long created;
    private List<DataBean> data;

    public long getCreated() {
        return created;
    }

    /**
     * Returns null when the reply has no data list, so callers need a check before indexing.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        @SerializedName("revised_prompt")
        private String revisedPrompt;

        public String getRevisedPrompt() {
            return revisedPrompt;
        }

        public String getUrl() {
            return url;
        }

        public void setRevisedPrompt(String revisedPrompt) {
            this.revisedPrompt = revisedPrompt;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
