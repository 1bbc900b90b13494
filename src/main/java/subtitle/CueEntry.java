package subtitle;

import text.Cue;

/**
 * A cue with the media times it is shown between (end exclusive).
 */
public final class CueEntry {
    public final Cue cue;
    public final long startTimeUs;
    public final long endTimeUs;

    public CueEntry(Cue cue, long startTimeUs, long endTimeUs) {
        this.cue = cue;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }
}
