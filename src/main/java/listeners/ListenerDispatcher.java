/*
 * Pairs one listener with an executor and, on dispatch, uses the constructor-set type to decide
 * whether to post a TaskRunnable2 for the task. Type 0 posts for every task, type 1 only for a
 * task that is neither successful nor canceled, and type 2 only for a successful task. Each post
 * briefly takes the shared lock first.
 */
package listeners;

import app.dispatch.AiMessageBinding;

import app.task2.TaskRunnable2;

import java.util.concurrent.Executor;

public final class ListenerDispatcher {

  public final Object listener;

  public final Object lock = new Object();
  public final Executor executor;
  /**
   * Set to 0, 1 or 2 by the constructor used, and this in turn selects runnable code 4, 5 or 6 in
   * dispatch.
   */
  public final int type;

  public ListenerDispatcher(Executor executor, AiMessageBinding listener) {
    this.type = 0;
    this.executor = executor;
    this.listener = listener;
  }

  public ListenerDispatcher(Executor executor, OnFailureListener listener) {
    this.type = 1;
    this.executor = executor;
    this.listener = listener;
  }

  public ListenerDispatcher(Executor executor, OnSuccessListener listener) {
    this.type = 2;
    this.executor = executor;
    this.listener = listener;
  }

  public final void dispatch(Task task) {
    switch (type) {
      case 0:
        {
          // Acquire and release the lock before handing off to the executor.
          synchronized (lock) {}
          executor.execute(new TaskRunnable2(4, this, task, false));

          return;
        }
      case 1:
        if (!task.isSuccessful() && task.canceled == false) {
          synchronized (lock) {}
          executor.execute(new TaskRunnable2(5, this, task, false));
        }
        return;
      case 2:
        if (task.isSuccessful()) {
          synchronized (lock) {}
          executor.execute(new TaskRunnable2(6, this, task, false));
        }
    }
  }
}
