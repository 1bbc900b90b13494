/*
 * Wraps an android.media.Image, passing size reads and close straight to it. getImageInfo builds a
 * new info on each call, holding only the image's timestamp with empty tags and no capture result.
 */
package capture;

import android.media.Image;

import camera.TagBundle;
import camerautil.ImageInfoWrapper;
import metadata.CaptureResultInfo;

/**
 * A camera image: its size and its information (timestamp).
 */
public class ImageHandle {
    public final Image image;

    public ImageHandle(Image image) {
        this.image = image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public ImageInfoWrapper getImageInfo() {
        return new ImageInfoWrapper(new CaptureResultInfo(null, TagBundle.EMPTY, image.getTimestamp()));
    }

    public void close() {
        image.close();
    }
}
