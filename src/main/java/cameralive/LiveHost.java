package cameralive;

import java.util.HashMap;
import java.util.Map;

/**
 * A live value fed by other sources (DeferredActionRunnable kind 21): its sources (l) and how
 * many observers are active (c); sources are followed only while c is positive.
 */
public class LiveHost {

    /** The sources by live data. */
    public static final class Sources {
        private final Map<Object, Object> map = new HashMap<>();

        /** Adds the entry unless the key has one; returns the one it already had. */
        public Object b(Object key, Object value) {
            return map.putIfAbsent(key, value);
        }
    }

    public final Sources l = new Sources();
    public int c;
}
