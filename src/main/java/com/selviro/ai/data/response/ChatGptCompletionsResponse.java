/*
 * Maps a chat completion reply through Gson into three parts: the top-level id, model, object and
 * created; a list of Choices, each holding one ChatGptMessages message; and a Usage block with
 * nested token details. @SerializedName ties the camelCase fields to snake_case keys, and
 * unannotated fields bind by their exact names. No method computes anything, so each getter
 * returns what was parsed or later set. Absent objects and lists read as null, and absent int
 * counts read as 0.
 */
package com.selviro.ai.data.response;

import com.selviro.ai.data.ChatGptMessages;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChatGptCompletionsResponse {
    private String id;
    private String model;
    private String object;
    /**
     * created is kept as a String. Gson's reader returns a JSON number token as its literal text
     * for a String field, so a numeric timestamp arrives as digits and needs parsing before any
     * date math.
     */
    private String created;
    /**
     * Choices keep the order they have in the reply. No helper here guards against null or an
     * empty list, so a caller reading the first answer must check before calling get(0).
     */
    private List<Choices> choices;
    private Usage usage;

    public List<Choices> getChoices() {
        return choices;
    }

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getObject() {
        return object;
    }

    public Usage getUsage() {
        return usage;
    }

    public void setChoices(List<Choices> choices) {
        this.choices = choices;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    @Override
    public String toString() {
        // Nested choices and usage print through their own toString methods; a null list or usage
        // shows as null.
        return "ChatGptCompletionsResponse{" + "id='" + id + '\'' + ", model='" + model + '\'' + ", object='" + object + '\'' + ", created='" + created + '\'' + ", choices=" + choices + ", usage=" + usage + '}';
    }

    /**
     * Holds one candidate answer. Like created, index is a String; finishReason is bound from the
     * finish_reason key.
     */
    public static class Choices {
        private ChatGptMessages message;
        private String index;
        @SerializedName("finish_reason")
        private String finishReason;

        public String getFinishReason() {
            return finishReason;
        }

        public String getIndex() {
            return index;
        }

        /**
         * Returns the ChatGptMessages object bound from the message key, or null when the choice
         * has none.
         */
        public ChatGptMessages getMessage() {
            return message;
        }

        public void setFinishReason(String finishReason) {
            this.finishReason = finishReason;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setMessage(ChatGptMessages message) {
            this.message = message;
        }

        @Override
        public String toString() {
            return "Choices{" + "index='" + index + '\'' + ", message=" + message + ", finishReason='" + finishReason + '\'' + '}';
        }
    }

    /**
     * Holds the token counts for the request. The three ints default to 0 when absent, and the two
     * detail objects stay null, so reading their fields needs a null check first.
     */
    public static class Usage {
        @SerializedName("completion_tokens")
        private int completionTokens;
        @SerializedName("completion_tokens_details")
        private CompletionTokensDetails completionTokensDetails;
        @SerializedName("prompt_tokens")
        private int promptTokens;
        @SerializedName("prompt_tokens_details")
        private PromptTokensDetails promptTokensDetails;
        @SerializedName("total_tokens")
        private int totalTokens;

        public int getCompletionTokens() {
            return completionTokens;
        }

        public CompletionTokensDetails getCompletionTokensDetails() {
            return completionTokensDetails;
        }

        public int getPromptTokens() {
            return promptTokens;
        }

        public PromptTokensDetails getPromptTokensDetails() {
            return promptTokensDetails;
        }

        /**
         * Taken as sent; nothing here checks it against promptTokens plus completionTokens.
         */
        public int getTotalTokens() {
            return totalTokens;
        }

        public void setCompletionTokens(int completionTokens) {
            this.completionTokens = completionTokens;
        }

        public void setCompletionTokensDetails(CompletionTokensDetails completionTokensDetails) {
            this.completionTokensDetails = completionTokensDetails;
        }

        public void setPromptTokens(int promptTokens) {
            this.promptTokens = promptTokens;
        }

        public void setPromptTokensDetails(PromptTokensDetails promptTokensDetails) {
            this.promptTokensDetails = promptTokensDetails;
        }

        public void setTotalTokens(int totalTokens) {
            this.totalTokens = totalTokens;
        }

        @Override
        public String toString() {
            return "Usage{" + "completionTokens=" + completionTokens + ", completionTokensDetails=" + completionTokensDetails + ", promptTokens=" + promptTokens + ", promptTokensDetails=" + promptTokensDetails + ", totalTokens=" + totalTokens + '}';
        }
    }

    /**
     * Breaks completion tokens down by kind; each count is 0 when its key is missing.
     */
    public static class CompletionTokensDetails {
        @SerializedName("accepted_prediction_tokens")
        private int acceptedPredictionTokens;
        @SerializedName("audio_tokens")
        private int audioTokens;
        @SerializedName("reasoning_tokens")
        private int reasoningTokens;
        @SerializedName("rejected_prediction_tokens")
        private int rejectedPredictionTokens;

        public int getAcceptedPredictionTokens() {
            return acceptedPredictionTokens;
        }

        public int getAudioTokens() {
            return audioTokens;
        }

        public int getReasoningTokens() {
            return reasoningTokens;
        }

        public int getRejectedPredictionTokens() {
            return rejectedPredictionTokens;
        }

        public void setAcceptedPredictionTokens(int acceptedPredictionTokens) {
            this.acceptedPredictionTokens = acceptedPredictionTokens;
        }

        public void setAudioTokens(int audioTokens) {
            this.audioTokens = audioTokens;
        }

        public void setReasoningTokens(int reasoningTokens) {
            this.reasoningTokens = reasoningTokens;
        }

        public void setRejectedPredictionTokens(int rejectedPredictionTokens) {
            this.rejectedPredictionTokens = rejectedPredictionTokens;
        }

        @Override
        public String toString() {
            return "CompletionTokensDetails{" + "acceptedPredictionTokens=" + acceptedPredictionTokens + ", audioTokens=" + audioTokens + ", reasoningTokens=" + reasoningTokens + ", rejectedPredictionTokens=" + rejectedPredictionTokens + '}';
        }
    }

    /**
     * Breaks prompt tokens down into audio and cached counts; each is 0 when its key is missing.
     */
    public static class PromptTokensDetails {
        @SerializedName("audio_tokens")
        private int audioTokens;
        @SerializedName("cached_tokens")
        private int cachedTokens;

        public int getAudioTokens() {
            return audioTokens;
        }

        public int getCachedTokens() {
            return cachedTokens;
        }

        public void setAudioTokens(int audioTokens) {
            this.audioTokens = audioTokens;
        }

        public void setCachedTokens(int cachedTokens) {
            this.cachedTokens = cachedTokens;
        }

        @Override
        public String toString() {
            return "PromptTokensDetails{" + "audioTokens=" + audioTokens + ", cachedTokens=" + cachedTokens + '}';
        }
    }

}
