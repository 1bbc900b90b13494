package camera;

import android.hardware.camera2.CameraCaptureSession;

/**
 * The capture session state callback that a session's events are passed on to.
 */
public final class SurfaceCallbackHolder {
    public final CameraCaptureSession.StateCallback callback;

    public SurfaceCallbackHolder(CameraCaptureSession.StateCallback callback) {
        this.callback = callback;
    }
}
