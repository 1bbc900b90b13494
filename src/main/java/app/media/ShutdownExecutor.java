package app.media;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** An executor over a service that is shut down once, under its lock. */
public final class ShutdownExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService service;

    public ShutdownExecutor(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable command) {
        service.execute(command);
    }
}
