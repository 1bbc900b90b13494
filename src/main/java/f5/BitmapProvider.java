package f5;

import android.graphics.Bitmap;

/** Hands out bitmaps for decoding and takes them back. */
public interface BitmapProvider {
    Bitmap createBitmap(int width, int height, Bitmap.Config config);

    void recycleBitmap(Bitmap bitmap);
}
