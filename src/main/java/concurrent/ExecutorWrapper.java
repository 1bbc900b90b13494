package concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread (kind 1), or on the calling thread (any other kind).
 */
public final class ExecutorWrapper implements Executor {
    public final int kind;
    private final Handler handler;
    private Executor delegate;

    public ExecutorWrapper(int kind) {
        this.kind = kind;
        this.handler = kind == 1 ? new Handler(Looper.getMainLooper()) : null;
    }

    /** Hands the work to the given executor. */
    public ExecutorWrapper(int kind, Executor delegate) {
        this.kind = kind;
        this.handler = null;
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        if (delegate != null) {
            delegate.execute(command);
        } else if (handler != null) {
            handler.post(command);
        } else {
            command.run();
        }
    }
}
