package w4;

import java.nio.ByteBuffer;

/** A GIF's frame loader: its decoder keeps the encoded GIF data. */
public class ChatSendTask {
    public final Decoder decoder;

    public ChatSendTask(ByteBuffer data) {
        this.decoder = new Decoder(data);
    }

    public static final class Decoder {
        public final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }
    }
}
