package app.cameracore;

import app.camera2.CaptureRequestState;

import java.util.concurrent.Executor;

/** A camera that hands its capture results to the callbacks added to it, on their executors. */
public interface CameraController {
    void addCaptureCallback(Executor executor, CaptureRequestState callback);
}
