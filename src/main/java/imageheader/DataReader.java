package imageheader;

import java.io.IOException;

/** Reads an image header's bytes in order, as an image header parser needs them. */
public interface DataReader {
    short readByte() throws IOException;

    int readFully(int length, byte[] buffer) throws IOException;

    long skip(long total) throws IOException;

    int readUnsignedShort() throws IOException;
}
