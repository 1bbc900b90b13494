/*
 * Holds a log tag and the SQLite companion-file suffixes for journal, shared memory and
 * write-ahead log.
 */
package app.work;

import androidx.work.Logger;

public abstract class WorkDatabasePathHelper {
    public static final String TAG;
    public static final String[] SUFFIXES = {"-journal", "-shm", "-wal"};

    static {
        String tagWithPrefix = Logger.tagWithPrefix("WrkDbPathHelper");
        TAG = tagWithPrefix;
    }
}
