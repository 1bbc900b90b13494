package transcode;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

import load.LoadOptions;
import resource.AiChatModel;

/**
 * A GIF drawable's encoded bytes, read from the buffer it was decoded from.
 */
public final class GifDrawableTranscoder {

    public AiChatModel transcode(AiChatModel input, LoadOptions options) {
        ByteBuffer buffer = ((GifDrawable) input.get()).getBuffer().asReadOnlyBuffer();
        buffer.rewind();
        final byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return () -> bytes;
    }
}
