/*
 * Makes a single-thread executor, so tasks run one at a time in the order they were submitted.
 */
package com.blankj.utilcode.util;

import app.threadpool.PoolThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Makes TaskExecutor's pools: one worker thread named "single-pool-N-thread-M", tasks queued. */
public final class j_2 {

    private j_2() {
    }

    public static ExecutorService a() {
        // With core and maximum size 1 and no keep-alive, the worker never times out, and the
        // unbounded queue never rejects a task.
        return new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(), new PoolThreadFactory("single"));
    }
}
