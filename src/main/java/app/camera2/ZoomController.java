package app.camera2;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.zoom.ZoomValue;

import java.util.concurrent.Executor;

/**
 * A camera's zoom control: the work runs on its executor and ends by completing the completer
 * it is given.
 */
public abstract class ZoomController {
    public Executor executor;

    public abstract void setZoomRatio(Completer completer, ZoomValue value);
}
