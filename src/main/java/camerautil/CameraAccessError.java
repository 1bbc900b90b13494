package camerautil;

/**
 * The camera could not be reached.
 */
public class CameraAccessError extends Exception {
    public CameraAccessError(String message) {
        super(message);
    }
}
