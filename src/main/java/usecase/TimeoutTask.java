package usecase;

import java.util.concurrent.atomic.AtomicBoolean;

import app.dispatch.FeedbackHolder;

/**
 * Fires when a holder's wait is over: kind 0 raises the holder's timed-out flag (its cache).
 */
public final class TimeoutTask implements Runnable {

    public final FeedbackHolder holder;
    public final int kind;

    public TimeoutTask(FeedbackHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AtomicBoolean) holder.cache).set(true);
    }
}
