package com.iflytek.sparkchain.core;

/** Stand-in for the iFlytek SparkChain SDK's large-model callbacks (see LLM). */
public interface LLMCallbacks {
    void onLLMResult(LLMResult result, Object usrTag);

    void onLLMEvent(LLMEvent event, Object usrTag);

    void onLLMError(LLMError error, Object usrTag);
}
