package app.camera;

/**
 * The two cameras a dual surface processor takes frames from.
 */
public class DualCameraSession {
    public final Object primaryCamera;
    public final Object secondaryCamera;

    public DualCameraSession(Object primaryCamera, Object secondaryCamera) {
        this.primaryCamera = primaryCamera;
        this.secondaryCamera = secondaryCamera;
    }
}
