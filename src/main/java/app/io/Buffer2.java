package app.io;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A growable byte buffer written at its end and read from its start; size is the bytes held. */
public final class Buffer2 {
    private byte[] data = new byte[0];
    public long size;

    public Buffer2 writeByte(int b) {
        return write(new byte[]{(byte) b});
    }

    public Buffer2 writeUtf8(String s) {
        return write(s.getBytes(StandardCharsets.UTF_8));
    }

    private Buffer2 write(byte[] bytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(data, 0, (int) size);
        out.write(bytes, 0, bytes.length);
        data = out.toByteArray();
        size = data.length;
        return this;
    }

    /** Removes and returns the first byteCount bytes. */
    public byte[] readByteArray(long byteCount) throws EOFException {
        if (byteCount > size) {
            throw new EOFException();
        }
        byte[] result = Arrays.copyOf(data, (int) byteCount);
        data = Arrays.copyOfRange(data, (int) byteCount, (int) size);
        size = data.length;
        return result;
    }
}
