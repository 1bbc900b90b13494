package com.iflytek.sparkchain.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Test double of the stand-in text model that answers quickly: the answer's parts are delivered
 * (on the one callback thread) before arun returns.
 */
public final class QuickLLM extends LLM {

    public QuickLLM(LLMCallbacks callbacks) {
        super(TEXT, LLMConfig.builder(), Memory.windowMemory(5), 0, 0);
        registerLLMCallbacks(callbacks);
    }

    @Override
    public int arun(String question, Object usrTag) {
        int ret = super.arun(question, usrTag);
        CountDownLatch delivered = new CountDownLatch(1);
        StandIn.post(delivered::countDown);
        try {
            delivered.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return ret;
    }
}
