/*
 * Creates named worker threads: each factory takes the next number from the shared poolCounter,
 * and the inherited AtomicLong counts threads, so with prefix io the first factory's first thread
 * is io-pool-1-thread-0.
 */
package app.threadpool;

import com.blankj.utilcode.util.k_2;
import com.blankj.utilcode.util.l_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class PoolThreadFactory extends AtomicLong implements ThreadFactory {

    public static final AtomicInteger poolCounter = new AtomicInteger(1);
    public final String namePrefix;
    public final int priority;

    public PoolThreadFactory(String prefix) {
        namePrefix = prefix + "-pool-" + poolCounter.getAndIncrement() + "-thread-";
        priority = 5;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Threads are non-daemon and get priority 5 from the constructor.
        Thread rtn = new k_2(r, namePrefix + getAndIncrement(), 1);
        rtn.setDaemon(false);
        rtn.setUncaughtExceptionHandler(new l_2(1));
        rtn.setPriority(priority);
        return rtn;
    }
}
