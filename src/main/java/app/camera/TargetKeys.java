package app.camera;

import app.cameraconfig.ConfigOption;
import app.media.DynamicRange;

/** Options of what a use case targets. */
public final class TargetKeys {
    public static final ConfigOption<DynamicRange> OPTION_DYNAMIC_RANGE = new ConfigOption<>("camerax.core.imageInput.inputDynamicRange", DynamicRange.class);

    private TargetKeys() {
    }
}
