package metadata;

import java.nio.ByteBuffer;

/** Reads an emoji font's metadata table: here, the font file's size and its bytes to read from. */
public final class MetadataParser {
    public final ByteBuffer buffer;

    private MetadataParser(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static MetadataParser parse(ByteBuffer buffer) {
        return new MetadataParser(buffer.asReadOnlyBuffer());
    }
}
