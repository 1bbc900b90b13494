package executors;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs work on the GL thread, through its handler. */
public final class GlExecutor implements Executor {
    public final Handler handler;

    public GlExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
