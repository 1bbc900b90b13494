package persistence;

/**
 * Limits of the event store: its whole size, and the largest payload kept inline in a row.
 */
public final class StoreConfig {
    public final long maxStorageBytes;
    public final int maxBlobBytes;

    public StoreConfig(long maxStorageBytes, int maxBlobBytes) {
        this.maxStorageBytes = maxStorageBytes;
        this.maxBlobBytes = maxBlobBytes;
    }
}
