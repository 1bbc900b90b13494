package app.callback;

/** Told that an operation failed, with its code. */
public interface FailureCallback {
    void onFailure(int code);
}
