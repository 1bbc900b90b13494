package androidx.appcompat.widget;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The player's cover cache (kind 1): cover URL to its bitmaps, sized by the bytes of the first
 * bitmap, up to maxSize bytes.
 */
public final class b2_2 extends LruCache<Object, Object> implements cache.AIChatTask {
    public final int kind;

    public b2_2(int maxSize, int kind) {
        super(maxSize);
        this.kind = kind;
    }

    @Override
    protected int sizeOf(Object key, Object value) {
        Bitmap[] bitmaps = (Bitmap[]) value;
        return bitmaps.length == 0 || bitmaps[0] == null ? 1 : bitmaps[0].getByteCount();
    }
}
