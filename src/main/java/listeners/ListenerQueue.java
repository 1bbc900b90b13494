package listeners;

import java.util.ArrayDeque;

/**
 * The listeners waiting for a task; flush hands the completed task to each once.
 */
public final class ListenerQueue {
    private final ArrayDeque<ListenerDispatcher> queue = new ArrayDeque<>();

    public synchronized void add(ListenerDispatcher listener) {
        queue.add(listener);
    }

    public void flush(Task task) {
        while (true) {
            ListenerDispatcher next;
            synchronized (this) {
                next = queue.poll();
            }
            if (next == null) {
                return;
            }
            next.dispatch(task);
        }
    }
}
