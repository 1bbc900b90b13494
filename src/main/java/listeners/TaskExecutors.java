/*
 * Holds one shared static ExecutorWrapper, built with argument 1 and exposed as mainThread.
 */
package listeners;

import concurrent.ExecutorWrapper;

public abstract class TaskExecutors {

  public static final ExecutorWrapper mainThread = new ExecutorWrapper(1);
}
