package camera;

/**
 * The capture callback that a capture session's events are passed on to.
 */
public final class CaptureCallbackHolder {
    public final Object callback;

    public CaptureCallbackHolder(Object callback) {
        this.callback = callback;
    }
}
