/*
 * Keeps options in insertion order, keyed by ConfigOption; keys are matched by identity, because
 * ConfigOption does not override equals.
 */
package app.cameraconfig;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A read-only snapshot of a camera use-case configuration's options. */
public class ImmutableConfig {
    private final Map<ConfigOption<?>, Object> options;

    public ImmutableConfig(Map<ConfigOption<?>, Object> options) {
        // Copies the given map before wrapping it, so later inserts into a builder's map do not
        // show up in this snapshot.
        this.options = Collections.unmodifiableMap(new LinkedHashMap<>(options));
    }

    public ImmutableConfig(ImmutableConfig config) {
        // Shares the other config's already unmodifiable map instead of copying it; a subclass
        // such as AnalysisConfig sees the same options.
        this.options = config.options;
    }

    public boolean containsOption(ConfigOption<?> option) {
        return options.containsKey(option);
    }

    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(ConfigOption<T> option) {
        // Gives null for an absent option; the unchecked cast relies on each value having been
        // inserted with its option's own type.
        return (T) options.get(option);
    }
}
