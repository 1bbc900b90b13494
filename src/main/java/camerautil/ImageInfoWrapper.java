package camerautil;

import metadata.CaptureResultInfo;

/**
 * An image's information, read from its capture result.
 */
public class ImageInfoWrapper {
    public final CaptureResultInfo info;

    public ImageInfoWrapper(CaptureResultInfo info) {
        this.info = info;
    }

    public long getTimestamp() {
        return info.timestamp;
    }
}
