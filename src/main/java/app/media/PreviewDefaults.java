/*
 * Builds one shared preview configuration in a static initializer. A ConfigBuilder created with 3
 * supplies the mutable option set, which receives surface priority 2, target aspect ratio 0, a
 * resolution selection over the default size selector, the preview flag set to true and an
 * unspecified dynamic range. The set is then passed to ConfigFactory.create, and the result is
 * wrapped in DEFAULT_CONFIG.
 */
package app.media;

import app.preview.ConfigBuilder;
import app.camera.CaptureKeys;
import app.camera.ConfigFactory;
import app.camera.ImageConfigKeys;
import app.camera.MutableConfig;
import app.camera.PreviewConfig;
import app.camera.TargetKeys;
import app.resolution.ResolutionMode;
import app.resolution.ResolutionSelection;
import app.resolution.SizeSelector;

/**
 * Default preview configuration.
 */
public final class PreviewDefaults {
    public static final PreviewConfig DEFAULT_CONFIG;

    static {
        SizeSelector sizeSelector = SizeSelector.DEFAULT;
        ResolutionSelection resolutionSelection = new ResolutionSelection(ResolutionMode.DEFAULT, sizeSelector, null);
        ConfigBuilder builder = new ConfigBuilder(3);
        MutableConfig config = builder.mutableConfig;
        config.insertOption(CaptureKeys.OPTION_SURFACE_PRIORITY, 2);
        config.insertOption(ImageConfigKeys.OPTION_TARGET_ASPECT_RATIO, 0);
        config.insertOption(ImageConfigKeys.OPTION_RESOLUTION_SELECTOR, resolutionSelection);
        config.insertOption(CaptureKeys.OPTION_PREVIEW_FLAG, Boolean.TRUE);
        // Unlike the analysis defaults, which set SDR, the preview leaves the dynamic range
        // unspecified.
        config.insertOption(TargetKeys.OPTION_DYNAMIC_RANGE, DynamicRange.UNSPECIFIED);
        DEFAULT_CONFIG = new PreviewConfig(ConfigFactory.create(config));
    }
}
