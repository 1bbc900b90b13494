package app.media;

/**
 * Reads big-endian values from a byte array at a moving position, as an HEVC decoder
 * configuration record is laid out.
 */
public final class BitReader {
    public final byte[] data;
    public int position;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    /** An unsigned 16-bit value (NAL unit counts and lengths in the configuration record). */
    public int readUe() {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }
}
