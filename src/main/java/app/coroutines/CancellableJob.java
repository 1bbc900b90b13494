package app.coroutines;

import java.util.concurrent.CancellationException;

/** A running job that can be cancelled; a null cause means a plain cancel. */
public interface CancellableJob {
    void cancel(CancellationException cause);
}
