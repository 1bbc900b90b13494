package com.iflytek.sparkchain.core;

/** Stand-in for the iFlytek SparkChain SDK's conversation memory (see LLM). */
public class Memory {
    final int window;

    private Memory(int window) {
        this.window = window;
    }

    /** Remembers the last window turns of the conversation. */
    public static Memory windowMemory(int window) {
        return new Memory(window);
    }
}
