package app.task2;

import java.util.concurrent.Executor;

/**
 * A future whose listeners run on an executor once it completes (addListener).
 */
public interface Consumer {
    void addListener(Runnable listener, Executor executor);
}
