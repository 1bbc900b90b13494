package vj;

/** An immutable byte string (Okio's ByteString); utf8 keeps the text it was made from, if any. */
public final class ByteString {
    public final byte[] data;
    public String utf8;

    public ByteString(byte[] data) {
        this.data = data;
    }
}
