package m7;

/**
 * Bits read from a byte array (b): n sets the byte position, h reads bits, q skips bits.
 */
public class f_2 {
    public final int limit;
    public final byte[] b;
    public int bitPosition;

    public f_2(int limit, byte[] b) {
        this.limit = limit;
        this.b = b;
    }

    public void n(int bytePosition) {
        bitPosition = bytePosition * 8;
    }

    public int h(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = (b[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    public void q(int count) {
        bitPosition += count;
    }
}
