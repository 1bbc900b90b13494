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

    public ExecutorWrapper(int kind) {
        this.kind = kind;
        this.handler = kind == 1 ? new Handler(Looper.getMainLooper()) : null;
    }

    @Override
    public void execute(Runnable command) {
        if (handler != null) {
            handler.post(command);
        } else {
            command.run();
        }
    }
}
