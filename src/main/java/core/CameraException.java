package core;

/** A camera operation that could not be done in the camera's current state. */
public class CameraException extends Exception {
    public CameraException(String message) {
        super(message);
    }
}
