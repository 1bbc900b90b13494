package com.iflytek.sparkchain.core;

/** Stand-in for the iFlytek SparkChain SDK's large-model factory (see LLM). */
public final class LLMFactory {
    private LLMFactory() {
    }

    public static LLM textGeneration(LLMConfig config, Memory memory) {
        return new LLM(LLM.TEXT, config, memory, 0, 0);
    }

    public static LLM imageUnderstanding(LLMConfig config, Memory memory) {
        return new LLM(LLM.IMAGE_UNDERSTANDING, config, memory, 0, 0);
    }

    public static LLM imageGeneration(int width, int height) {
        return new LLM(LLM.IMAGE_GENERATION, LLMConfig.builder(), Memory.windowMemory(0), width, height);
    }
}
