package diskcache;

import java.io.File;

import app.dispatch.FeedbackHolder;
import cache.CacheKey;

/** A cache of files on disk, by key: put writes an entry, getFile finds it (null when absent), clear empties it. */
public interface DiskCache {
    void put(CacheKey key, FeedbackHolder writer);

    File getFile(CacheKey key);

    void clear();
}
