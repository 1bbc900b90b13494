package playback;

/**
 * Tells an error listener of the error that ended a pending operation.
 */
public final class ListenerRegistry {
    public final Throwable error;

    public ListenerRegistry(Throwable error) {
        this.error = error;
    }

    public void handle(ErrorListener listener) {
        listener.onPlayerError(error);
    }
}
