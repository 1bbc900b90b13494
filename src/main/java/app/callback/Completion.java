package app.callback;

/** A completion handed to TaskRunnable kind 26 to be signalled on its executor. */
public interface Completion {
    void complete();
}
