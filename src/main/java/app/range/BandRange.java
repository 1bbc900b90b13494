package app.range;

/** An inclusive range of band numbers, start to end. */
public final class BandRange {
    public final int start;
    public final int end;

    public BandRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public BandRange(BandRange other) {
        this(other.start, other.end);
    }
}
