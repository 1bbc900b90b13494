package player;

import java.util.ArrayList;
import java.util.List;

/**
 * The application-thread side of a player (DeferredActionRunnable kind 25): updates still to be
 * acknowledged, the pending discontinuity and play-when-ready reasons, the playback state shown
 * to the app and the playlist's items.
 */
public class PlayerImpl {
    public int pendingUpdates;
    public int position;
    public boolean hasPosition;
    public int periodIndex;
    public PlaybackSnapshot playbackInfo = new PlaybackSnapshot();
    public int windowIndex;
    public long windowPositionUs;
    public final List<SourceSnapshot> mediaPeriods = new ArrayList<>();
    public final PeriodInfo period = new PeriodInfo();
    public int playWhenReadyReason;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public long discontinuityPositionUs;

    /** Takes the new playback state and records the change it brings. */
    public void updatePlaybackInfo(PlaybackSnapshot newInfo, int timelineChangeReason, int playWhenReadyChangeReason,
                                   boolean seekProcessed, boolean positionDiscontinuity, int discontinuityReason,
                                   long discontinuityPositionUs, int mediaItemTransitionReason) {
        this.playbackInfo = newInfo;
        this.playWhenReadyReason = playWhenReadyChangeReason;
        this.positionDiscontinuity = positionDiscontinuity;
        this.discontinuityReason = discontinuityReason;
        this.discontinuityPositionUs = discontinuityPositionUs;
    }
}
