package camera;

import future.Callback;

/**
 * The torch of a camera (RunnableTask kind 9): whether the camera has a flash unit and is
 * active, the mode last applied and the caller waiting for the change.
 */
public class TorchController {
    public final CameraController cameraController;
    public boolean supported;
    public boolean active;
    public boolean torchOn;
    public int mode;
    public Callback pendingCallback;
    /** Where torch changes run (the caller's thread). */
    public final java.util.concurrent.Executor executor = Runnable::run;

    public TorchController(CameraController cameraController) {
        this.cameraController = cameraController;
    }

    public void applyMode(int mode) {
        this.mode = mode;
    }
}
