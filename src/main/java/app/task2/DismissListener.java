package app.task2;

/** The outcome of a capture session's opening: its result, or the failure that ends it. */
public interface DismissListener {
    void onSuccess(Object result);

    void onCaptureFailed(Throwable error);
}
