/*
 * Holds a tracker's listener, pending and cache maps, a tag set and a version number; the
 * collections are plain HashMap and HashSet.
 */
package store;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A tracker's state, cleared together under its lock. */
public final class StateStore {
    /**
     * HashMap and HashSet do no locking of their own, so access from more than one thread relies
     * on callers holding this object.
     */
    public final Object lock = new Object();
    public final Map listeners = new HashMap();
    public final Map pending = new HashMap();
    public final Map cache = new HashMap();
    public final Set tags = new HashSet();
    public int version;
}
