package app.media;

/**
 * Callback for frame processing.
 */
public interface FrameCallback {
    /**
     * Implementations receive one CapturedFrame per call.
     */
    void onFrame(CapturedFrame frame);
}
