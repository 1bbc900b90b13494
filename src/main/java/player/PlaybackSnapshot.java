package player;

import media.PeriodId;

/**
 * A player's playback state as the playback thread reports it: the timeline, the playing period
 * and its position, and the position that was asked for.
 */
public class PlaybackSnapshot {
    public MediaTimeline timeline = new MediaTimeline();
    public PeriodId periodId;
    public long positionUs;
    public long requestedPositionUs;
}
