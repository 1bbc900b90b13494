package limited;

import java.util.concurrent.ConcurrentLinkedQueue;

import app.coroutines.TaskDispatcher;

/**
 * Runs its tasks one after another on a shared dispatcher (TaskRunnable2 kind 1 drains the queue,
 * handing the worker back to the dispatcher after 16 tasks).
 */
public class SerialDispatcher {
    public final TaskDispatcher dispatcher;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();

    public SerialDispatcher(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public Runnable nextTask() {
        return queue.poll();
    }
}
