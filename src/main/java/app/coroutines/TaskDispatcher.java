package app.coroutines;

import java.util.concurrent.Executor;

/** The work runtime's background dispatcher: the executor its jobs run on. */
public final class TaskDispatcher {
    public final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }
}
