package app.ai.dispatch;

/** One entry of a playback queue (a media period), newest last. */
public final class QueueEntry {
    public final Object id;

    public QueueEntry(Object id) {
        this.id = id;
    }
}
