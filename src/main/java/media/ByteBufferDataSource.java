/*
 * Serves media bytes from a ByteBuffer to Android's media framework by absolute index.
 */
package media;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Media held in memory, read by position without moving the buffer. */
public final class ByteBufferDataSource extends MediaDataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer.duplicate();
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        // Reads are clamped to the limit: with limit 100, position 90 and size 20, 10 bytes are
        // copied and returned.
        int count = (int) Math.min(size, buffer.limit() - position);
        // A fresh duplicate for each read leaves the stored buffer's position untouched.
        ByteBuffer view = buffer.duplicate();
        view.position((int) position);
        view.get(out, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
