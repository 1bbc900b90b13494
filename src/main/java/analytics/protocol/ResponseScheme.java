/*
 * Walks the encoded struct field by field into Response and sets one status bit for each field it
 * recognises.
 */
package analytics.protocol;

import java.io.IOException;

import protocol.CompactReader;

/**
 * Reads the answer from its compact encoding: field 1 the code, 2 the message, 3 the imprint
 * (kept as its raw bytes); other fields are skipped.
 */
public class ResponseScheme {
    public void read(CompactReader reader, Response response) throws IOException {
        int fieldId = 0;
        while (true) {
            // The low four bits of the header give the type and the high four the id delta; type 0
            // ends the struct.
            int header = reader.readByte() & 0xFF;
            int type = header & 0x0F;
            if (type == 0) {
                return;
            }
            int delta = header >> 4;
            // A zero delta means the full id follows; otherwise the delta is added to the last id,
            // so id 1 plus delta 2 gives field 3.
            fieldId = delta == 0 ? (short) reader.readZigZag() : fieldId + delta;
            if (fieldId == 1 && type == 5) {
                response.code = (int) reader.readZigZag();
                response.status |= 1;
            } else if (fieldId == 2 && type == 8) {
                response.message = new String(reader.readBinary(), "UTF-8");
                response.status |= 2;
            } else if (fieldId == 3 && type == 12) {
                // The imprint stays raw: the start position is noted, the struct is skipped, and
                // the bytes passed over are copied.
                int start = reader.transport.position;
                reader.skip(type);
                byte[] raw = new byte[reader.transport.position - start];
                System.arraycopy(reader.transport.buffer, start, raw, 0, raw.length);
                response.payload = raw;
                response.status |= 4;
            } else {
                reader.skip(type);
            }
        }
    }
}
