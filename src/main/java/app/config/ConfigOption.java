package app.config;

/**
 * One option of a configuration, known by its key.
 */
public final class ConfigOption {
    public final String key;

    public ConfigOption(String key) {
        this.key = key;
    }
}
