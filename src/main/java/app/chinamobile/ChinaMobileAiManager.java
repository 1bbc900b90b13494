package app.chinamobile;

import app.client.AiClient;

import com.selviro.ai.data.ChinaMobileAiConfig;

/**
 * Holds the China Mobile AI client (created once under lock) and the configuration that
 * FeatureAi.setChinaMobileAiConfig sets.
 */
public final class ChinaMobileAiManager {
    public final Object lock = new Object();
    public AiClient client;
    public volatile ChinaMobileAiConfig config;
}
