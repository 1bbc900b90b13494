package e5;

/**
 * Two roles. A byte array read from a position: q reads an unsigned byte, B skips bytes, b() is
 * how many bytes are left, e copies bytes into a buffer. A bit source (kind constructor): d reads
 * bits, a() is how many bits are left, b and c are the byte and bit offsets.
 */
public class b_2 {
    public final byte[] data;
    public int position;
    public final int limit;

    public int b;
    public int c;

    public b_2(int kind, boolean flag, byte[] data) {
        this(data, data.length);
    }

    public int d(int count) {
        int result = 0;
        for (int i = 0; i < count; i++) {
            int bit = (data[b] >> (7 - c)) & 1;
            result = (result << 1) | bit;
            if (++c == 8) {
                c = 0;
                b++;
            }
        }
        return result;
    }

    public int a() {
        return 8 * (data.length - b) - c;
    }

    public b_2(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public int q() {
        return data[position++] & 0xFF;
    }

    public void B(int count) {
        position += count;
    }

    public int b() {
        return limit - position;
    }

    public void e(int offset, int length, byte[] buffer) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
