package featuregroup;

/**
 * The kinds of camera use case.
 */
public enum UseCaseType {
    PREVIEW, VIDEO_CAPTURE, IMAGE_CAPTURE
}
