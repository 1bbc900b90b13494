/*
 * Keeps one shared raw HashMap behind a static lock object and hands out String copies of it;
 * snapshot copies while holding that lock, so a copy is consistent only with writers that also
 * lock on it.
 */
package app.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class SafeMapCache {
    public static final Object lock;
    public static final HashMap map;

    public static HashMap snapshot() {
        HashMap snapshot = new HashMap();
        synchronized (lock) {
            try {
                HashMap hashMap = SafeMapCache.map;
                if (hashMap.size() > 0) {
                    for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                        // A non-String key or value throws ClassCastException here, which ends the
                        // copy early.
                        snapshot.put((String) entry.getKey(), (String) entry.getValue());
                    }
                }
            } catch (Throwable th) {
                // a failed copy returns whatever was copied so far
            }
        }
        return snapshot;
    }

    static {
        lock = new Object();
        map = new HashMap();
    }
}
