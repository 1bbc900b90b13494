package api;

import java.util.concurrent.CompletableFuture;

/**
 * The future a request adapter hands out: completed by the request's callback, and cancelling it
 * cancels the request.
 */
public final class CallFuture<T> extends CompletableFuture<T> {

    public final retrofit2.Call<?> call;

    public CallFuture(retrofit2.Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
