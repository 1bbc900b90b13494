package app.media;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import java.util.concurrent.Executor;

/**
 * The camera's one-time set-up, run on the camera's executor (kind 1: the first attempt). The
 * completer is told when set-up ended; startTime (elapsedRealtime) dates the attempt.
 */
public final class InitTask implements Runnable {
    public final ExecutorRelease instance;
    public final Context context;
    public final Executor executor;
    public final int kind;
    public final Completer completer;
    public final long startTime;

    public InitTask(ExecutorRelease instance, Context context, Executor executor, int kind, Completer completer, long startTime) {
        this.instance = instance;
        this.context = context;
        this.executor = executor;
        this.kind = kind;
        this.completer = completer;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        // No camera service is set up in this app, so set-up ends at once.
        completer.set(null);
    }
}
