package event;

import android.graphics.Bitmap;

import image.ImageCallback;

/** Shows a loaded bitmap, then tells the callback. */
public interface Listener {
    void showBitmap(Bitmap bitmap, ImageCallback callback);
}
