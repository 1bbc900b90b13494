package e5;

/**
 * A byte array read from a position: q reads an unsigned byte, B skips bytes, b is how many bytes
 * are left, e copies bytes into a buffer.
 */
public class b_2 {
    public final byte[] data;
    public int position;
    public final int limit;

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
