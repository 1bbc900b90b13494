package app.mainthread;

import java.util.concurrent.Executor;

/** Runs tasks on the main thread through MainThreadExecutor (kind 0). */
public final class DispatchExecutor implements Executor {
    public final int kind;

    public DispatchExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        MainThreadExecutor.getInstance().post(command);
    }
}
