package app.media;

/**
 * A dynamic range (SDR unless told otherwise).
 */
public class x_2 {
    public static final x_2 SDR = new x_2(1, 8);
    public final int encoding;
    public final int bitDepth;

    public x_2(int encoding, int bitDepth) {
        this.encoding = encoding;
        this.bitDepth = bitDepth;
    }
}
