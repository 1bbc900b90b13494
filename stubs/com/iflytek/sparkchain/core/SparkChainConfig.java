/*
 * Only the app id, key and secret are kept, and only the app id is checked by SparkChain.init.
 */
package com.iflytek.sparkchain.core;

import com.iflytek.sparkchain.core.common.ApiType;

/** Stand-in for the iFlytek SparkChain SDK's start-up settings (see SparkChain). */
public class SparkChainConfig {
    String appID;
    String apiKey;
    String apiSecret;

    public static SparkChainConfig builder() {
        return new SparkChainConfig();
    }

    public SparkChainConfig appID(String appID) {
        this.appID = appID;
        return this;
    }

    public SparkChainConfig apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public SparkChainConfig apiSecret(String apiSecret) {
        this.apiSecret = apiSecret;
        return this;
    }

    /**
     * Drops its argument, as do the three setters below, whereas the SDK's builder keeps each of
     * these settings.
     */
    public SparkChainConfig uid(String uid) {
        return this;
    }

    public SparkChainConfig apiType(ApiType apiType) {
        return this;
    }

    public SparkChainConfig logPath(String logPath) {
        return this;
    }

    public SparkChainConfig logLevel(int logLevel) {
        return this;
    }
}
