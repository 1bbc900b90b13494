package camera;

/** The camera list could not be read. */
public final class CameraListError extends Exception {
    public CameraListError(Throwable cause) {
        super(cause);
    }
}
