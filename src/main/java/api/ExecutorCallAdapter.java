/*
 * Wraps a Retrofit Call so that the callbacks of an asynchronous request run on the given
 * executor, while every other Call method passes straight to the delegate. enqueue gives the
 * delegate an inner callback that reposts each result to callbackExecutor. The caller's callback
 * then sees this wrapper as the call, not the delegate. The synchronous execute stays on the
 * calling thread.
 */
package api;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request whose callback runs on the given executor (the main thread's, for screens) instead of
 * the network thread. A response that arrives after cancel() is delivered as a failure.
 */
public final class ExecutorCallAdapter<T> implements Call<T> {

    public final Executor callbackExecutor;
    public final Call<T> delegate;

    public ExecutorCallAdapter(Executor callbackExecutor, Call<T> delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        delegate.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                callbackExecutor.execute(() -> {
                    // Cancellation is checked after the hop to the executor. A cancel() made
                    // between arrival and delivery therefore still turns the response into an
                    // IOException "Canceled" failure.
                    if (delegate.isCanceled()) {
                        callback.onFailure(ExecutorCallAdapter.this, new IOException("Canceled"));
                    } else {
                        callback.onResponse(ExecutorCallAdapter.this, response);
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                callbackExecutor.execute(() -> callback.onFailure(ExecutorCallAdapter.this, t));
            }
        });
    }

    @Override
    public Response<T> execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<T> clone() {
        // The clone keeps the same executor around a cloned delegate, since a Retrofit call may be
        // executed only once.
        return new ExecutorCallAdapter<>(callbackExecutor, delegate.clone());
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }
}
