package app.media;

/**
 * Callback for captured images.
 */
public interface ImageCallback {
    /**
     * Implementations receive one CaptureConfig per call.
     */
    void onImage(CaptureConfig config);
}
