package app.media;

/** Brings the playback's shown state up to date. */
public interface PlaybackController {
    void update();
}
