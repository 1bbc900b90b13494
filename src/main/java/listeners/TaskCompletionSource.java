package listeners;

import app.core2.Checks;

import app.common.CallbackDispatcher;
import app.core.CallbackAdapter;
import app.core.TaggedHolder;

/** Completes a {@code Task} with a result or an exception. */
public final class TaskCompletionSource {

  /** The task controlled by this source. */
  public final Task task = new Task();

  /** Creates an instance with a new, incomplete task. */
  public TaskCompletionSource() {}

  /**
   * Creates an instance and registers a callback on the task held by {@code cancellationToken}.
   */
  public TaskCompletionSource(TaggedHolder cancellationToken) {
    // The token's value must be a Task, or the cast throws ClassCastException. The callback is
    // posted through TaskExecutors.mainThread.
    CallbackDispatcher callback = new CallbackDispatcher(6, new CallbackAdapter(8, this));
    ((Task) cancellationToken.value).addListener(TaskExecutors.mainThread, callback);
  }

  /**
   * Unlike trySetException, e is not null-checked here, and completion goes through
   * checkNotComplete.
   */
  public void setException(Exception e) {
    synchronized (task.lock) {
      task.checkNotComplete();
      task.completed = true;
      task.exception = e;
    }
    // Flushing happens after the lock is released, so listeners never run while task.lock is held.
    task.dispatcher.flush(task);
  }

  public void setResult(Object result) {
    synchronized (task.lock) {
      task.checkNotComplete();
      task.completed = true;
      task.result = result;
    }
    task.dispatcher.flush(task);
  }

  /**
   * If the task is already completed, nothing changes and no flush happens. A null exception is
   * rejected before locking.
   */
  public void trySetException(Exception e) {
    Checks.checkNotNull(e, "Exception must not be null");
    synchronized (task.lock) {
      if (task.completed) {
        return;
      }
      task.completed = true;
      task.exception = e;
    }
    task.dispatcher.flush(task);
  }
}
