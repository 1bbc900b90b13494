package pool;

import java.util.ArrayDeque;

/**
 * A pool that keeps at most maxSize released objects (acquire, release).
 */
public class SizedPool {
    public final int maxSize;
    public final ArrayDeque pool = new ArrayDeque();

    public SizedPool(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized Object acquire() {
        return pool.poll();
    }

    public synchronized boolean release(Object item) {
        if (pool.size() >= maxSize || pool.contains(item)) {
            return false;
        }
        pool.push(item);
        return true;
    }
}
