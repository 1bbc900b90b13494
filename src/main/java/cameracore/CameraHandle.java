package cameracore;

/** A camera the provider knows, as the presence check reaches it. */
public class CameraHandle {
    public final String cameraId;

    public CameraHandle(String cameraId) {
        this.cameraId = cameraId;
    }
}
