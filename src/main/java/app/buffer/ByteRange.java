package app.buffer;

/**
 * The bytes of an array from start (inclusive) to end (exclusive).
 */
public final class ByteRange {
    public final int start;
    public final int end;
    public final byte[] data;

    public ByteRange(int start, int end, byte[] data) {
        this.start = start;
        this.end = end;
        this.data = data;
    }
}
