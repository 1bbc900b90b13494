package app.analysis;

import app.camera.MutableConfig;

/** Collects the image analysis use case's options before they are frozen into its configuration. */
public final class ImageAnalysisBuilder {
    public final MutableConfig config = new MutableConfig();
    public final MutableConfig mutableConfig = config;
}
