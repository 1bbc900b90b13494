/*
 * Re-posts five of the capture events to the given executor instead of running them on the thread
 * the camera framework calls back on. Each override packs its arguments into a lambda and hands it
 * to executor.execute, so the wrapped callback runs whenever and wherever the executor runs that
 * task. Events not overridden here, such as onCaptureProgressed, keep the base class's empty
 * behaviour and never reach the wrapped callback.
 */
package q;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.concurrent.Executor;

/**
 * A capture callback that passes each event on to the wrapped callback on the given executor.
 */
public class k_2 extends CameraCaptureSession.CaptureCallback {
    /**
     * A single-threaded executor keeps the events in the order they arrived; a pooled one may run
     * them out of order.
     */
    public final Executor executor;
    public final CameraCaptureSession.CaptureCallback callback;

    public k_2(Executor executor, CameraCaptureSession.CaptureCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        executor.execute(() -> callback.onCaptureStarted(session, request, timestamp, frameNumber));
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        executor.execute(() -> callback.onCaptureCompleted(session, request, result));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        executor.execute(() -> callback.onCaptureFailed(session, request, failure));
    }

    @Override
    public void onCaptureSequenceCompleted(CameraCaptureSession session, int sequenceId, long frameNumber) {
        // Sequence ends are queued on the same executor as the per-frame events.
        executor.execute(() -> callback.onCaptureSequenceCompleted(session, sequenceId, frameNumber));
    }

    @Override
    public void onCaptureSequenceAborted(CameraCaptureSession session, int sequenceId) {
        executor.execute(() -> callback.onCaptureSequenceAborted(session, sequenceId));
    }
}
