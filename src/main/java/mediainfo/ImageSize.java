package mediainfo;

/** An image's width and height in pixels (0 when unknown). */
public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
