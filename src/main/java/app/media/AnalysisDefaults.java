/*
 * Builds one shared image-analysis configuration once, in a static initializer. A fresh
 * ImageAnalysisBuilder supplies the mutable option set, which receives a 640x480 fallback
 * resolution, surface priority 1, target aspect ratio 0, a resolution selection over the default
 * aspect-ratio strategy and mode, and the SDR dynamic range. The set is then passed to
 * ConfigFactory.create, and the result is wrapped in DEFAULT_CONFIG.
 */
package app.media;

import android.util.Size;

import app.analysis.ImageAnalysisBuilder;
import app.aspect.AspectRatioStrategy;
import app.camera.AnalysisConfig;
import app.camera.CaptureKeys;
import app.camera.ConfigFactory;
import app.camera.ImageConfigKeys;
import app.camera.MutableConfig;
import app.camera.TargetKeys;
import app.resolution.ResolutionMode;
import app.resolution.ResolutionSelection;
import app.resolution.SizeSelector;

/**
 * Default configuration for image analysis.
 */
public final class AnalysisDefaults {
    public static final AnalysisConfig DEFAULT_CONFIG;

    static {
        Size fallbackResolution = new Size(640, 480);
        SizeSelector sizeSelector = new SizeSelector(AspectRatioStrategy.DEFAULT);
        ResolutionSelection resolutionSelection = new ResolutionSelection(ResolutionMode.DEFAULT, sizeSelector, null);
        ImageAnalysisBuilder builder = new ImageAnalysisBuilder();
        // Options are written into the builder's own mutable config, so each insertOption below
        // ends up in what ConfigFactory.create receives.
        MutableConfig config = builder.mutableConfig;
        // The 640x480 size is stored as the default-resolution option, separate from the
        // resolution selection inserted below.
        config.insertOption(ImageConfigKeys.OPTION_DEFAULT_RESOLUTION, fallbackResolution);
        config.insertOption(CaptureKeys.OPTION_SURFACE_PRIORITY, 1);
        config.insertOption(ImageConfigKeys.OPTION_TARGET_ASPECT_RATIO, 0);
        config.insertOption(ImageConfigKeys.OPTION_RESOLUTION_SELECTOR, resolutionSelection);
        DynamicRange dynamicRange = DynamicRange.SDR;
        if (!dynamicRange.equals(dynamicRange)) {
            throw new UnsupportedOperationException("ImageAnalysis currently only supports SDR");
        }
        config.insertOption(TargetKeys.OPTION_DYNAMIC_RANGE, dynamicRange);
        DEFAULT_CONFIG = new AnalysisConfig(ConfigFactory.create(config));
    }
}
