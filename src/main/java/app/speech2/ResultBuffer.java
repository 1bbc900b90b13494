package app.speech2;

/**
 * Copies one RawWord. The text stays mutable, and this constructor leaves pendingJoin false.
 */
public final class ResultBuffer {
    public final StringBuilder text = new StringBuilder();
    public final long startMs;
    public long endMs;
    public final Integer channel;
    public boolean pendingJoin;
    public boolean repaired;

    public ResultBuffer(RawWord item) {
        startMs = item.startMs;
        endMs = item.endMs;
        channel = item.channel;
        text.append(item.text);
        repaired = item.repaired;
    }
}
