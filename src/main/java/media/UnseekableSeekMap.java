package media;

import com.google.android.exoplayer2.extractor.SeekMap;

/** A seek map for media that cannot be sought, of a known duration (or unknown). */
public final class UnseekableSeekMap extends SeekMap.Unseekable {
    public UnseekableSeekMap(long durationUs) {
        super(durationUs);
    }
}
