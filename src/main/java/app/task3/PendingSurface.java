/*
 * Holds one surface future built with CallbackToFutureAdapter, whose lambda runs during
 * construction and keeps the completer, so that complete later hands the surface to
 * surfaceFuture's listeners.
 */
package app.task3;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A surface that arrives later: surfaceFuture completes with it (complete).
 */
public class PendingSurface {
    private CallbackToFutureAdapter.Completer completer;
    private final ListenableFuture future = CallbackToFutureAdapter.getFuture(c -> {
        completer = c;
        return "PendingSurface";
    });

    public ListenableFuture surfaceFuture() {
        return future;
    }

    public void complete(Object surface) {
        // Only the first value sets the future; later calls change nothing.
        completer.set(surface);
    }
}
