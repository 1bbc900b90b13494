package qrcode;

/**
 * One Reed-Solomon block of a QR code: its codewords (data first, then error correction) and how
 * many of them are data.
 */
public final class DataBlock {

    public final int numDataCodewords;
    public final byte[] codewords;

    public DataBlock(int numDataCodewords, byte[] codewords) {
        this.numDataCodewords = numDataCodewords;
        this.codewords = codewords;
    }
}
