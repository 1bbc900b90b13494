package app.task3;

import android.util.Size;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import media.DeviceFragment;

/**
 * A surface linked to an output edge's consumer: its surface, format, size, dynamic range and
 * frame rate; outputState.listeners completes when the consumer closes it (close()).
 */
public final class CameraOutput {
    /** The output's close state: listeners run when it closes. */
    public static final class OutputState {
        private CallbackToFutureAdapter.Completer completer;
        public final ListenableFuture listeners = CallbackToFutureAdapter.getFuture(c -> {
            completer = c;
            return "CameraOutput close";
        });
    }

    public final Surface surface;
    public final int format;
    public final Size size;
    public final DeviceFragment dynamicRange;
    public final DeviceFragment frameRate;
    public final OutputState outputState = new OutputState();

    public CameraOutput(Surface surface, int format, Size size, DeviceFragment dynamicRange, DeviceFragment frameRate) {
        this.surface = surface;
        this.format = format;
        this.size = size;
        this.dynamicRange = dynamicRange;
        this.frameRate = frameRate;
    }

    public void close() {
        outputState.completer.set(null);
    }
}
