package app.executor;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A task posted to a handler: completerRef holds the work until it runs or is cancelled, and
 * whichever takes it first wins.
 */
public final class HandlerTask implements Runnable {
    public final AtomicReference<Runnable> completerRef;

    public HandlerTask(Runnable work) {
        this.completerRef = new AtomicReference<>(work);
    }

    @Override
    public void run() {
        Runnable work = completerRef.getAndSet(null);
        if (work != null) {
            work.run();
        }
    }
}
