package app.future;

import java.util.concurrent.Executor;

/** A result that arrives later; each listener runs on its executor once it is there. */
public interface ResultFuture {
    void addListener(Runnable listener, Executor executor);
}
