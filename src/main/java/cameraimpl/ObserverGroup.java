package cameraimpl;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * A set of observers that are being removed; once the last one is gone, the completer is told and
 * the group forgets it and its future (DeferredActionRunnable kind 16).
 */
public class ObserverGroup {

    /** Completes the group's future. */
    public interface Completer {
        void a(Object value);
    }

    public final Object lock = new Object();
    public final Set<Object> members = new HashSet<>();
    public Completer completer;
    public Future<?> future;
    /** The open cameras by id, moved into members when they are released. */
    public final Map<String, LiveDataSource> cameras = new LinkedHashMap<>();
}
