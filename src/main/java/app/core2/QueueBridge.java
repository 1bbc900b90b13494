/*
 * Declares abstract operations that take an AbstractResolvableFuture or a q3 node plus an expected
 * and a new value, or set a node's next node or waiter thread. Also holds shared static state: a
 * pending counter and two volatile listener slots.
 */
package app.core2;

import app.core.CallbackAdapter;
import app.core.TaggedHolder;

public abstract class QueueBridge {
    public static int pendingCount;
    public abstract boolean casNext(androidx.concurrent.futures.AbstractResolvableFuture node, q3.d_2 cmp, q3.d_2 val);
    public abstract boolean casValue(androidx.concurrent.futures.AbstractResolvableFuture node, Object cmp, Object val);
    public abstract boolean casHead(androidx.concurrent.futures.AbstractResolvableFuture queue, q3.h cmp, q3.h val);

    public abstract void setNext(q3.h node, q3.h next);

    public abstract void setWaiter(q3.h node, Thread waiter);
    public static volatile CallbackAdapter primaryListener;

    public static volatile TaggedHolder secondaryListener;

    /**
     * The check keeps pendingCount from going below zero, so extra calls at zero do nothing.
     */
    public static void decrementPending() {
        if (pendingCount > 0) {
            pendingCount--;
        }
    }
}
