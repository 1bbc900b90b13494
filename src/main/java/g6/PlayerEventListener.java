package g6;

/** Told of the player's state (1 idle, 2 buffering, 3 ready, 4 ended) and errors. */
public interface PlayerEventListener {
    void onPlayerError(RecognizingListener error);

    void onPlayerStateChanged(int playbackState, boolean playWhenReady);
}
