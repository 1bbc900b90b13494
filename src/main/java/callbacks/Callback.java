package callbacks;

/** Completes a future with a value once the work it waits for is done. */
public final class Callback {
    public androidx.concurrent.futures.ResolvableFuture future;

    public void onComplete(Object value) {
        if (future != null) {
            future.set(value);
        }
    }
}
