package app.ai.dispatch;

import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * A progressive media source being prepared: its seek map, duration, length and liveness, and the
 * listener told when they change. finishPreparing marks it prepared.
 */
public final class MediaLoader {
    /** Told of the duration and whether the media can be sought and is live. */
    public interface Listener {
        void onSeekInfoChanged(long durationUs, boolean seekable, boolean live);
    }

    public final Listener listener;
    public SeekMap seekMap;
    public Object streamHeaders;
    public long durationUs;
    public long contentLength = -1;
    public boolean isLive;
    public int dataType = 1;
    public boolean prepared;

    public MediaLoader(Listener listener) {
        this.listener = listener;
    }

    public void finishPreparing() {
        prepared = true;
    }
}
