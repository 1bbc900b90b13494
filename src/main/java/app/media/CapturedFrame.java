/*
 * Wraps another image handle's underlying image so that the getters report a size and image
 * information given separately, rather than values read from the image itself.
 */
package app.media;

import android.util.Size;

import camerautil.ImageInfoWrapper;
import capture.ImageHandle;

/**
 * A camera image handed on with its size and information.
 */
public class CapturedFrame extends ImageHandle {
    public final Size size;
    public final ImageInfoWrapper info;

    public CapturedFrame(ImageHandle image, Size size, ImageInfoWrapper info) {
        // Only the wrapped handle's image field is passed on; the handle is not stored here.
        super(image.image);
        this.size = size;
        this.info = info;
    }

    @Override
    public int getWidth() {
        return size.getWidth();
    }

    @Override
    public int getHeight() {
        return size.getHeight();
    }

    @Override
    public ImageInfoWrapper getImageInfo() {
        return info;
    }
}
