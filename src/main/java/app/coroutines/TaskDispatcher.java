package app.coroutines;

import java.util.concurrent.Executor;

/** A coroutine dispatcher backed by an executor: the work runtime's, or a serial dispatcher's. */
public final class TaskDispatcher {
    public final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }

    /** An executor-backed dispatcher always hands work on rather than running it in place. */
    public boolean needsDispatch() {
        return true;
    }

    public void dispatch(Object context, Runnable block) {
        executor.execute(block);
    }
}
