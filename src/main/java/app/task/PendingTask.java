package app.task;

/** A task that someone waits for with a latch (DeferredActionRunnable kind 22). */
public interface PendingTask extends Runnable {
}
