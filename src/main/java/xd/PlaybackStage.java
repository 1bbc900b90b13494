package xd;

/** A playback stage: stage is its name (IDLE, PLAYING, PAUSE, ERROR, ...). */
public final class PlaybackStage {
    public final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }
}
