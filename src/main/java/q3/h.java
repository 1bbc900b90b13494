package q3;

/**
 * A thread waiting on a future, in the future's stack of waiters (app.core2.QueueBridge sets its
 * thread and its next waiter; the library's own waiter class is not public).
 */
public final class h {
}
