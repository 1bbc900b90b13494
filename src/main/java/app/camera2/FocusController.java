package app.camera2;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import app.media.FocusAction;

import java.util.concurrent.Executor;

/**
 * A camera's focus and metering control: the work runs on its executor and ends by completing
 * the completer it is given.
 */
public abstract class FocusController {
    public Executor executor;

    public abstract void startFocusAndMetering(Completer completer, FocusAction action);
}
