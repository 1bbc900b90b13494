package app.camera;

import app.cameraconfig.ImmutableConfig;

/** Freezes a builder's options into a read-only configuration. */
public final class ConfigFactory {
    private ConfigFactory() {
    }

    public static ImmutableConfig create(MutableConfig config) {
        return new ImmutableConfig(config.options);
    }

    public static ImmutableConfig copyOf(MutableConfig config) {
        return create(config);
    }
}
