package player;

/**
 * A batch of playback-state updates from the playback thread: how many operations it
 * acknowledges, a discontinuity reason (position) and a play-when-ready change reason
 * (periodIndex) when set, and the new playback state.
 */
public class UpdateData {
    public int count;
    public boolean hasPosition;
    public int position;
    public boolean hasPeriodIndex;
    public int periodIndex;
    public PlaybackSnapshot periodInfo;
}
