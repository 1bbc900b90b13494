package storage;

/**
 * Text entries kept on disk by key: get gives null for a missing entry, remove drops one.
 */
public interface DiskCache {
    String get(String key);

    void remove(String key);
}
