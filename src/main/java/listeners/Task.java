package listeners;

import java.util.concurrent.Executor;

/**
 * A Glide target's request holder, and a task that completes once with a result, an exception or
 * a cancellation; its listeners are run on their executors when it completes (at once when added
 * after that).
 */
public class Task {
    public Object request;
    public final Object lock = new Object();
    public boolean completed;
    public volatile boolean canceled;
    public Object result;
    public Exception exception;
    public final ListenerQueue dispatcher = new ListenerQueue();

    public void setRequest(Object request) {
        this.request = request;
    }

    /** Fails when the task has already completed; called under lock. */
    public void checkNotComplete() {
        if (completed) {
            throw new TaskException("Task is already complete");
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return completed && !canceled && exception == null;
        }
    }

    /** The result; fails while the task runs, and when it failed or was canceled. */
    public Object getResult() {
        synchronized (lock) {
            if (!completed) {
                throw new TaskException("Task is not yet complete");
            }
            if (canceled) {
                throw new TaskException("Task was canceled");
            }
            if (exception != null) {
                throw new TaskException("Task failed", exception);
            }
            return result;
        }
    }

    public Task addListener(Executor executor, OnSuccessListener listener) {
        dispatcher.add(new ListenerDispatcher(executor, listener));
        synchronized (lock) {
            if (!completed) {
                return this;
            }
        }
        dispatcher.flush(this);
        return this;
    }

    /** Cancels the task unless it has already completed; true when it did. */
    public boolean trySetCanceled() {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            canceled = true;
        }
        dispatcher.flush(this);
        return true;
    }
}
