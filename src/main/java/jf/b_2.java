/*
 * Static stream helpers: one drains an input stream into a byte array, and the other closes a
 * resource while swallowing any IOException.
 */
package jf;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream helpers: d reads a stream to its end, e closes quietly.
 */
public final class b_2 {
    public static byte[] d(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read gives -1 only at end of stream; each chunk of up to 4096 bytes is appended in
        // order.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void e(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
