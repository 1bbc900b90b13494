package d0;

/**
 * What a use case captures.
 */
public enum w2_2 {
    IMAGE_CAPTURE
}
