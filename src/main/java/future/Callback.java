package future;

/** Told when an asynchronous camera operation fails. */
public interface Callback {
    void onError(Throwable error);
}
