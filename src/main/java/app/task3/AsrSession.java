package app.task3;

import android.util.Size;

/**
 * An output edge of the surface processor: its stream size (streamSpec.resolution), whether it
 * has a transform, whether a consumer is linked, its pending surface; checkNotClosed fails once it
 * is closed.
 */
public class AsrSession {
    public static class StreamSpec {
        public final Size resolution;

        public StreamSpec(Size resolution) {
            this.resolution = resolution;
        }
    }

    public final StreamSpec streamSpec;
    public boolean hasTransform;
    public boolean consumerLinked;
    public boolean closed;
    public final PendingSurface pendingSurface = new PendingSurface();

    public AsrSession(StreamSpec streamSpec) {
        this.streamSpec = streamSpec;
    }

    public void checkNotClosed() {
        if (closed) {
            throw new IllegalStateException("Edge is already closed.");
        }
    }
}
