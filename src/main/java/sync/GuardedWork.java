package sync;

/**
 * Work run under the store's synchronization guard (flushTransports).
 */
public interface GuardedWork {
    Object flushTransports();
}
