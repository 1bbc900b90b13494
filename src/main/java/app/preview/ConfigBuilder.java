package app.preview;

import app.camera.MutableConfig;

/** Collects a camera use case's options before they are frozen into its configuration. */
public final class ConfigBuilder {
    public final int kind;
    public final MutableConfig config = new MutableConfig();
    public final MutableConfig mutableConfig = config;

    public ConfigBuilder(int kind) {
        this.kind = kind;
    }
}
