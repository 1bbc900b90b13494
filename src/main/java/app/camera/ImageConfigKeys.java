/*
 * Holds the option keys for a use case's image output; a configuration maps each key to a value of
 * the class that key names. CaptureKeys.validate rejects a configuration that holds both the
 * target aspect ratio and the resolution selector.
 */
package app.camera;

import android.util.Size;

import app.cameraconfig.ConfigOption;
import app.resolution.ResolutionSelection;

/** Options of a use case's image output. */
public final class ImageConfigKeys {
    public static final ConfigOption<Integer> OPTION_TARGET_ASPECT_RATIO = new ConfigOption<>("camerax.core.imageOutput.targetAspectRatio", Integer.class);
    public static final ConfigOption<Size> OPTION_DEFAULT_RESOLUTION = new ConfigOption<>("camerax.core.imageOutput.defaultResolution", Size.class);
    public static final ConfigOption<ResolutionSelection> OPTION_RESOLUTION_SELECTOR = new ConfigOption<>("camerax.core.imageOutput.resolutionSelector", ResolutionSelection.class);

    private ImageConfigKeys() {
    }
}
