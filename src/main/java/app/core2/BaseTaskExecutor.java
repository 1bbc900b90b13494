package app.core2;

/** Base of the executors that move work to the main thread or to a worker pool. */
public abstract class BaseTaskExecutor {
}
