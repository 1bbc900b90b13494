package app.futures;

import callbacks.Callback;

/**
 * Starts the work a future waits for and hands it the callback that completes that future;
 * returns a label for the work.
 */
public interface FutureResolver {
    Object shutdown(Callback callback);
}
