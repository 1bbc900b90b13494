/*
 * Builds one shared CallbackDispatcher with selector 14 and both slots null, once, when the class
 * loads.
 */
package analytics.stats;

import app.dispatch.CallbackDispatcher;

public abstract class DefaultConfig {
    public static final CallbackDispatcher DEFAULT_CONFIG;

    static {
        CallbackDispatcher holder = new CallbackDispatcher(14);
        holder.primary = null;
        holder.secondary = null;
        DEFAULT_CONFIG = holder;
    }
}
