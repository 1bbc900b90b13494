package app.capture;

/** What a camera use case captures. */
public enum CaptureType {
    PREVIEW,
    IMAGE_CAPTURE,
    VIDEO_CAPTURE,
    STREAM_SHARING,
    UNDEFINED
}
