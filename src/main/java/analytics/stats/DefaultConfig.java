package analytics.stats;

import dispatch.ValueHolder;

public abstract class DefaultConfig {
    public static final ValueHolder DEFAULT_CONFIG;

    static {
        // Built once at class load with kind 14 and both slots null.
        ValueHolder holder = new ValueHolder(14);
        holder.first = null;
        holder.second = null;
        DEFAULT_CONFIG = holder;
    }
}
