package image;

/** Told when an image has been shown. */
public interface ImageCallback {
}
