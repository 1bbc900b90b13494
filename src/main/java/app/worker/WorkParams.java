package app.worker;

import java.util.UUID;
import java.util.concurrent.Executor;

/** What a worker is started with: its id (a), its input (b) and the executor its results go to (c). */
public final class WorkParams {
    public final UUID a;
    public final WorkInput b;
    public final Executor c;

    public WorkParams(UUID id, WorkInput input, Executor executor) {
        this.a = id;
        this.b = input;
        this.c = executor;
    }
}
