package app.media2;

import app.media2.analytics.PlaybackEventTime;

/**
 * The first frame shown on a video output, at the given render time.
 */
public final class VideoOutputEvent {
    public final PlaybackEventTime eventTime;
    public final Object output;
    public final long renderTimeMs;

    public VideoOutputEvent(PlaybackEventTime eventTime, Object output, long renderTimeMs) {
        this.eventTime = eventTime;
        this.output = output;
        this.renderTimeMs = renderTimeMs;
    }
}
