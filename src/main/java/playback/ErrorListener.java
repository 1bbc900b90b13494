package playback;

/**
 * Hears a playback error.
 */
public interface ErrorListener {
    void onPlayerError(Throwable error);
}
