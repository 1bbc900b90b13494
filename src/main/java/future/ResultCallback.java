package future;

/** The outcome of an asynchronous step: its result, or what made it fail. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
