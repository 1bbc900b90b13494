/*
 * Creates threads whose names carry a running counter, numbered from zero in the order they are
 * made; the stored kind plays no part in the name.
 */
package app.concurrent;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Names the disk-IO pool's threads (kind 1) "arch_disk_io_0", "arch_disk_io_1", ... */
public final class PoolThreadFactory implements ThreadFactory {
    public final int kind;
    /**
     * getAndIncrement keeps each number unique even when several pool threads are created at the
     * same moment.
     */
    private final AtomicInteger count = new AtomicInteger(0);

    public PoolThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName(String.format(Locale.US, "arch_disk_io_%d", count.getAndIncrement()));
        return thread;
    }
}
