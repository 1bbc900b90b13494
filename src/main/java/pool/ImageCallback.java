package pool;

/**
 * Where bitmaps that are no longer shown go back to for reuse.
 */
public interface ImageCallback {
    void put(android.graphics.Bitmap bitmap);
}
