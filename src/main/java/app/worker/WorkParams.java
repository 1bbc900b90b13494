package app.worker;

import java.util.UUID;
import java.util.concurrent.Executor;

/** What a worker is started with: its id, its input and the executor its results go to. */
public final class WorkParams {
    public final UUID id;
    public final WorkInput input;
    public final Executor executor;

    public WorkParams(UUID id, WorkInput input, Executor executor) {
        this.id = id;
        this.input = input;
        this.executor = executor;
    }
}
