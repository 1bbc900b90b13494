package app.task3;

/** One queued notification that a registry, store or batch hands on when it flushes. */
public interface PendingItem {
    void dispatch();
}
