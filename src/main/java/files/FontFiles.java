package files;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/** Maps a font file into memory for reading; null when it cannot be opened. */
public final class FontFiles {

    private FontFiles() {
    }

    public static MappedByteBuffer mapFile(Context context, String path) {
        if (path == null) {
            return null;
        }
        try (FileInputStream input = new FileInputStream(path); FileChannel channel = input.getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }
}
