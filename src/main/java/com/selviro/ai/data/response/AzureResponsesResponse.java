/*
 * Maps a Responses API reply, including nested output items and token usage. Gson fills the
 * private fields directly, since the class has no setters. getOutputText is the only method with
 * logic: it prefers the top-level output_text and otherwise joins text from the output array.
 */
package com.selviro.ai.data.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Azure OpenAI Responses API 响应
 */
public class AzureResponsesResponse {

    private String id;
    private String status;
    private Usage usage;
    private String model;
    private List<OutputItem> output;
    @SerializedName("output_text")
    private String outputText;

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public List<OutputItem> getOutput() {
        return output;
    }

    /**
     * Returns null, never an empty string, when neither source yields text. Example: output_text
     * is absent, and output holds a message with output_text parts "Hel" and "lo" plus an item of
     * another type. The result is "Hello": parts join with no separator and the other item is
     * skipped. An empty top-level output_text counts as absent.
     */
    public String getOutputText() {
        // 优先使用顶层 output_text 字段
        if (outputText != null && !outputText.isEmpty()) {
            return outputText;
        }
        // 从 output 数组中提取文本
        if (output == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (OutputItem item : output) {
            // Null items, items whose type is not message, and messages without content are
            // skipped rather than throwing.
            if (item != null && "message".equals(item.getType()) && item.getContent() != null) {
                for (OutputContent content : item.getContent()) {
                    if (content != null && "output_text".equals(content.getType()) && content.getText() != null) {
                        sb.append(content.getText());
                    }
                }
            }
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    public String getStatus() {
        return status;
    }

    public Usage getUsage() {
        return usage;
    }

    public static class OutputItem {
        private String type;
        private String role;
        private List<OutputContent> content;

        public String getType() {
            return type;
        }

        public String getRole() {
            return role;
        }

        public List<OutputContent> getContent() {
            return content;
        }
    }

    public static class OutputContent {
        private String type;
        private String text;

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Each count stays 0 when the usage object omits it. totalTokens is read as sent, not summed
     * here.
     */
    public static class Usage {
        @SerializedName("input_tokens")
        private int inputTokens;
        @SerializedName("output_tokens")
        private int outputTokens;
        @SerializedName("total_tokens")
        private int totalTokens;

        public int getInputTokens() {
            return inputTokens;
        }

        public int getOutputTokens() {
            return outputTokens;
        }

        public int getTotalTokens() {
            return totalTokens;
        }
    }
}
