package com.iflytek.sparkchain.core;

/** Stand-in for the iFlytek SparkChain SDK's large-model result (see LLM). */
public class LLMResult {
    private final String sid;
    private final int status;
    private final String content;
    private final byte[] image;
    private final int promptTokens;
    private final int completionTokens;

    public LLMResult(String sid, int status, String content, byte[] image, int promptTokens, int completionTokens) {
        this.sid = sid;
        this.status = status;
        this.content = content;
        this.image = image;
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
    }

    public String getSid() {
        return sid;
    }

    /** 0 first part, 1 further part, 2 last part. */
    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }

    /** A generated picture (PNG), or null. */
    public byte[] getImage() {
        return image;
    }

    public int getPromptTokens() {
        return promptTokens;
    }

    public int getCompletionTokens() {
        return completionTokens;
    }

    public int getTotalTokens() {
        return promptTokens + completionTokens;
    }
}
