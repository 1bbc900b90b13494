package app.completion;

/** Told once that the awaited work has finished. */
public interface Callback {
    void onResult(Object result);
}
