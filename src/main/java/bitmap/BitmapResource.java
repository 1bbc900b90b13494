package bitmap;

import android.graphics.Bitmap;

import pool.ImageCallback;
import resource.AiChatModel;

/**
 * A bitmap as a loaded resource; recycle() hands it back to its pool.
 */
public final class BitmapResource implements AiChatModel {
    public final Bitmap bitmap;
    public final ImageCallback pool;

    public BitmapResource(Bitmap bitmap, ImageCallback pool) {
        this.bitmap = bitmap;
        this.pool = pool;
    }

    /** Null for a null bitmap. */
    public static BitmapResource obtain(Bitmap bitmap, ImageCallback pool) {
        return bitmap == null ? null : new BitmapResource(bitmap, pool);
    }

    @Override
    public Object get() {
        return bitmap;
    }

    public void recycle() {
        pool.put(bitmap);
    }
}
