package concurrent;

/**
 * Hears how a pending operation ended.
 */
public interface FutureCallback {
    void onSuccess(Object result);

    void onError(Throwable throwable);
}
