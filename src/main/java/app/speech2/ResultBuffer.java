package app.speech2;

/**
 * Copies one RawWord. The text stays mutable, and this constructor leaves isEmpty false.
 */
public final class ResultBuffer {
    public final StringBuilder text = new StringBuilder();
    public final long startTime;
    public long endTime;
    public final Integer index;
    public boolean isEmpty;
    public boolean isFinal;

    public ResultBuffer(RawWord item) {
        startTime = item.startTime;
        endTime = item.endTime;
        index = item.index;
        text.append(item.text);
        isFinal = item.isFinal;
    }
}
