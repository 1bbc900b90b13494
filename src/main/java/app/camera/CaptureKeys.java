package app.camera;

import app.cameraconfig.ConfigOption;
import app.cameraconfig.ImmutableConfig;
import app.resolution.ResolutionSelection;

/** Options every use case carries, and the check of a built configuration. */
public final class CaptureKeys {
    public static final ConfigOption<Integer> OPTION_SURFACE_PRIORITY = new ConfigOption<>("camerax.core.useCase.surfaceOccupancyPriority", Integer.class);
    public static final ConfigOption<Boolean> OPTION_PREVIEW_FLAG = new ConfigOption<>("camerax.core.useCase.isPreview", Boolean.class);
    public static final ConfigOption<ResolutionSelection> RESOLUTION_OPTION = ImageConfigKeys.OPTION_RESOLUTION_SELECTOR;

    private CaptureKeys() {
    }

    /** A resolution selector replaces the target aspect ratio: a configuration may not set both. */
    public static void validate(ImmutableConfig config) {
        if (config.containsOption(ImageConfigKeys.OPTION_TARGET_ASPECT_RATIO) && config.containsOption(RESOLUTION_OPTION)) {
            throw new IllegalArgumentException("Cannot use setTargetAspectRatio with setResolutionSelector on the same config.");
        }
    }
}
