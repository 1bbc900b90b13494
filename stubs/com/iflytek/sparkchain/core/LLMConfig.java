package com.iflytek.sparkchain.core;

/** Stand-in for the iFlytek SparkChain SDK's large-model settings (see LLM). */
public class LLMConfig {
    String domain;
    int maxToken = 4096;

    public static LLMConfig builder() {
        return new LLMConfig();
    }

    public LLMConfig domain(String domain) {
        this.domain = domain;
        return this;
    }

    public LLMConfig url(String url) {
        return this;
    }

    /** The longest answer, in tokens (characters here). */
    public LLMConfig maxToken(int maxToken) {
        this.maxToken = maxToken;
        return this;
    }
}
