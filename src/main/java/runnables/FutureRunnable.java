package runnables;

import java.util.concurrent.Future;

/**
 * Cancels the future it holds, interrupting it, once the work that waited on it was cancelled
 * (kind 6: a completer's cancellation reaching its input future, FutureUtils.addCallbackInternal).
 */
public final class FutureRunnable implements Runnable {
    public final int kind;
    public final Future future;

    public FutureRunnable(int kind, Future future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public void run() {
        future.cancel(true);
    }
}
