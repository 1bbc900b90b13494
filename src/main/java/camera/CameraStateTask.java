package camera;

/** A timed check on a camera that still opening (state 4 or 5) is closed (DispatchTask kind 20). */
public class CameraStateTask {
    public final CameraController camera;

    public CameraStateTask(CameraController camera) {
        this.camera = camera;
    }
}
