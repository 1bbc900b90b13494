/*
 * Reads a compact binary encoding straight out of the transport's byte array, advancing its
 * position, with readByte and readBinary refusing to go past its limit. Single bytes feed
 * readVarint, which feeds readZigZag and readBinary; skip uses these to step over one value of a
 * given type code, recursing through skipElement for list, set, map and struct contents without
 * decoding them.
 */
package protocol;

import java.io.IOException;

/**
 * Reads the compact binary encoding from a transport: bytes, varints (zig-zag for numbers),
 * binaries, and skips values of each type. kind tells the protocol variant; the buffers are its
 * scratch space.
 */
public class CompactReader {
    public final int kind;
    public final DrawChatApi transport;
    public boolean pendingBoolean;
    public byte[] writeBuffer1;
    public byte[] writeBuffer2;
    public byte[] writeBuffer4;
    public byte[] writeBuffer8;
    public byte[] readBuffer1;
    public byte[] readBuffer2;
    public byte[] readBuffer4;
    public byte[] readBuffer8;

    public CompactReader(int kind, DrawChatApi transport) {
        this.kind = kind;
        this.transport = transport;
    }

    public byte readByte() throws IOException {
        if (transport.position >= transport.limit) {
            throw new IOException("End of data");
        }
        return transport.buffer[transport.position++];
    }

    public long readVarint() throws IOException {
        long result = 0;
        int shift = 0;
        while (true) {
            byte b = readByte();
            // Seven bits per byte, lowest group first, for as long as the top bit is set: 0xAC
            // 0x02 gives 44 | (2 << 7) = 300.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
        }
    }

    public long readZigZag() throws IOException {
        long n = readVarint();
        // Undoes zig-zag: 0, 1, 2, 3 become 0, -1, 1, -2.
        return (n >>> 1) ^ -(n & 1);
    }

    public byte[] readBinary() throws IOException {
        int length = (int) readVarint();
        // The length is checked against the bytes left before anything is allocated.
        if (length < 0 || transport.position + length > transport.limit) {
            throw new IOException("Bad length " + length);
        }
        byte[] bytes = new byte[length];
        System.arraycopy(transport.buffer, transport.position, bytes, 0, length);
        transport.position += length;
        return bytes;
    }

    /** Skips one value of the compact type (1 and 2 are booleans held in the field header). */
    public void skip(int type) throws IOException {
        switch (type) {
            case 1:
            case 2:
                return;
            case 3:
                readByte();
                return;
            case 4:
            case 5:
            case 6:
                readVarint();
                return;
            case 7:
                // A fixed eight-byte value is stepped over by moving position alone.
                transport.position += 8;
                return;
            case 8:
                readBinary();
                return;
            case 9:
            case 10: {
                int header = readByte() & 0xFF;
                // The high nibble is the element count and the low nibble the element type, so
                // 0x35 means three elements of type 5; a count of 15 means the real count follows
                // as a varint.
                int size = header >> 4;
                if (size == 15) {
                    size = (int) readVarint();
                }
                for (int i = 0; i < size; i++) {
                    skipElement(header & 0x0F);
                }
                return;
            }
            case 11: {
                int size = (int) readVarint();
                // An empty map has no key/value type byte after its size.
                if (size == 0) {
                    return;
                }
                int types = readByte() & 0xFF;
                for (int i = 0; i < size; i++) {
                    skipElement(types >> 4);
                    skipElement(types & 0x0F);
                }
                return;
            }
            case 12: {
                while (true) {
                    int header = readByte() & 0xFF;
                    int fieldType = header & 0x0F;
                    if (fieldType == 0) {
                        return;
                    }
                    // A zero high nibble means the field id follows as its own zig-zag varint,
                    // which is read and dropped; otherwise nothing more is read for the id. Type 0
                    // is the stop byte that ends the struct.
                    if ((header >> 4) == 0) {
                        readZigZag();
                    }
                    skip(fieldType);
                }
            }
            default:
                throw new IOException("Unknown type " + type);
        }
    }

    /** A boolean inside a collection takes a byte of its own. */
    private void skipElement(int type) throws IOException {
        if (type == 1 || type == 2) {
            readByte();
        } else {
            skip(type);
        }
    }
}
