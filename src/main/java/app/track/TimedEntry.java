package app.track;

/**
 * Something shown from a point in time on; entries sort by that time.
 */
public class TimedEntry {
    public final long time;

    public TimedEntry(long time) {
        this.time = time;
    }
}
