package com.iflytek.sparkchain.core;

import android.content.Context;

/**
 * Stand-in for the iFlytek SparkChain SDK's entry point. init only records that the SDK is set
 * up (18000 when the app id is missing); the services themselves are the stand-ins beside it.
 */
public class SparkChain {
    private static final SparkChain INSTANCE = new SparkChain();
    private boolean initialized;

    public static SparkChain getInst() {
        return INSTANCE;
    }

    public synchronized int init(Context context, SparkChainConfig config) {
        if (context == null || config == null || config.appID == null || config.appID.isEmpty()) {
            return 18000;
        }
        initialized = true;
        return 0;
    }

    public synchronized int unInit() {
        initialized = false;
        return 0;
    }
}
