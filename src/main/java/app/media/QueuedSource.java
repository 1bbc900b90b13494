package app.media;

/** A media source waiting for its turn. */
public final class QueuedSource {
    public final Object source;

    public QueuedSource(Object source) {
        this.source = source;
    }
}
