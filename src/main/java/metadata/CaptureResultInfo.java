package metadata;

import camera.TagBundle;

/**
 * What a capture result tells of an image: the result (may be null), its tags and timestamp.
 */
public class CaptureResultInfo {
    public final Object result;
    public final TagBundle tagBundle;
    public final long timestamp;

    public CaptureResultInfo(Object result, TagBundle tagBundle, long timestamp) {
        this.result = result;
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
    }
}
