package app.camera2;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.cameracore.CameraController;

/**
 * Waits for a capture result of its camera: the camera hands each result to onCaptureResult,
 * and the first one completes the completer.
 */
public final class CaptureRequestState {
    public final Completer completer;
    public final CameraController camera;

    public CaptureRequestState(Completer completer, CameraController camera) {
        this.completer = completer;
        this.camera = camera;
    }

    public void onCaptureResult(Object result) {
        completer.set(result);
    }
}
