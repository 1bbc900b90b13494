package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import cameraimpl.ObserverGroup;

/**
 * Attaches a future's completer to what it waits for. Kind 12: the cameras being released
 * (an ObserverGroup), whose last release completes it.
 */
public final class ClickableCallback implements CallbackToFutureAdapter.Resolver<Object> {
    public final int kind;
    public final Object target;

    public ClickableCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        ObserverGroup group = (ObserverGroup) target;
        synchronized (group.lock) {
            group.completer = completer::set;
        }
        return "CameraRepository-deinit";
    }
}
