/*
 * Chat-completions request body holding a message list, a stream flag and sampling defaults. The
 * defaults are temperature 0.7, top_p 0.95 and max_tokens 5000, and callers may override any of
 * them through setters.
 */
package com.selviro.ai.data.request;

import com.selviro.ai.data.ChatGptMessages;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChatCompletionsAzureRequestBody {
    /**
     * Stays null until setMessages is called.
     */
    private List<ChatGptMessages> messages;
    /**
     * A Boolean object rather than a boolean, so it can stay null; a default Gson instance then
     * leaves the stream key out entirely.
     */
    private Boolean stream;

    private float temperature = 0.7f;

    @SerializedName("top_p")
    private float topP = 0.95f;

    @SerializedName("max_tokens")
    private int maxTokens = 5000;

    public int getMaxTokens() {
        return maxTokens;
    }

    public List<ChatGptMessages> getMessages() {
        return messages;
    }

    public Boolean getStream() {
        return stream;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getTopP() {
        return topP;
    }

    public void setMaxTokens(int maxTokens) {
        this.maxTokens = maxTokens;
    }

    public void setMessages(List<ChatGptMessages> messages) {
        this.messages = messages;
    }

    public void setStream(Boolean stream) {
        this.stream = stream;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTopP(float topP) {
        this.topP = topP;
    }
}
