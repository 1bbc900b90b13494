package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Media sources prepared one at a time: pending is the one in preparation, queued the next;
 * submit starts a source.
 */
public final class SourceQueue {
    public final Object lock = new Object();
    public Object pending;
    public QueuedSource queued;
    public final List<QueuedSource> submitted = new ArrayList<>();

    public void submit(QueuedSource source) {
        synchronized (lock) {
            pending = source;
            submitted.add(source);
        }
    }
}
