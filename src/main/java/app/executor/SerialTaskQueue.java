package app.executor;

import java.util.ArrayDeque;

/**
 * A queue of tasks that run one after another: queue holds them (and is the lock), state is 1
 * while idle and 4 while a worker drains it, workerRunCount counts the workers started.
 */
public final class SerialTaskQueue {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public int state = 1;
    public long workerRunCount;
}
