package app.camera;

import app.cameraconfig.ImmutableConfig;

/** The configuration of the preview use case. */
public final class PreviewConfig extends ImmutableConfig {
    public PreviewConfig(ImmutableConfig config) {
        super(config);
    }
}
