package camera;

/**
 * Told when an image reader has an image.
 */
public interface ImageAvailableListener {
    void onImageAvailable(ImageReaderSource reader);
}
