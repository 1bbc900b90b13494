package app.media2.analytics;

/**
 * When a playback event happened, as the analytics listeners are told.
 */
public final class PlaybackEventTime {
    public final long realtimeMs;

    public PlaybackEventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
