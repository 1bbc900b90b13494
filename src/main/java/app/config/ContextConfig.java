package app.config;

import app.common.ApplicationContextHolder;

/** The analytics SDK's settings for one start: holder keeps the application context. */
public final class ContextConfig {
    public ApplicationContextHolder holder;
}
