/*
 * Wraps an existing configuration without copying its map, and adds the keys the analysis use case
 * reads: the output image format and the backpressure strategy, both stored as Integer.
 */
package app.camera;

import app.cameraconfig.ConfigOption;
import app.cameraconfig.ImmutableConfig;

/** The configuration of the image analysis use case. */
public final class AnalysisConfig extends ImmutableConfig {
    public static final ConfigOption<Integer> OUTPUT_FORMAT_OPTION = new ConfigOption<>("camerax.core.imageAnalysis.outputImageFormat", Integer.class);
    public static final ConfigOption<Integer> STRATEGY_OPTION = new ConfigOption<>("camerax.core.imageAnalysis.backpressureStrategy", Integer.class);

    public AnalysisConfig(ImmutableConfig config) {
        super(config);
    }
}
