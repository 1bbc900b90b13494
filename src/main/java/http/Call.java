package http;

/**
 * One request of the app's HTTP API, wrapping the Retrofit call that carries it. finished turns
 * true when the callback has run, so a caller can tell a pending request from a done one.
 */
public class Call<T> {

    public final retrofit2.Call<T> call;
    public volatile boolean finished;

    public Call(retrofit2.Call<T> call) {
        this.call = call;
    }

    /** Sends the request; callback may be a plain Retrofit callback or an HttpCallback. */
    public void enqueue(retrofit2.Callback<T> callback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                finished = true;
                if (callback instanceof HttpCallback) {
                    ((HttpCallback<T>) callback).onResponse(Call.this, new HttpResponse<>(response));
                } else {
                    callback.onResponse(c, response);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, Throwable t) {
                finished = true;
                if (callback instanceof HttpCallback) {
                    ((HttpCallback<T>) callback).onFailure(Call.this, t);
                } else {
                    callback.onFailure(c, t);
                }
            }
        });
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public void cancel() {
        call.cancel();
    }
}
