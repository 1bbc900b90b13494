package m4;

import android.graphics.Bitmap;

/** A bitmap pool: dirty bitmaps on demand, emptied on memory pressure. */
public interface ImageCallback {
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void clearMemory();

    void trimMemory(int level);

    void clearAll();
}
