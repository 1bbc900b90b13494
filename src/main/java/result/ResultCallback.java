package result;

/** The answer to one request: its body, or the error that stopped it. */
public interface ResultCallback {
    void onSuccess(Object result);

    void onFailed(Throwable error);
}
