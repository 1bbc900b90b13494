package subtitle;

import app.track.TimedEntry;
import text.Cue;

/**
 * A cue with the media times it is shown between (end exclusive); it sorts by its start.
 */
public final class CueEntry extends TimedEntry {
    public final Cue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public CueEntry(Cue cue, long startTimeUs, long endTimeUs) {
        super(startTimeUs);
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
