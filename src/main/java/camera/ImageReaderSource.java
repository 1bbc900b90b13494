/*
 * Declares what camera code needs from an image reader: size, format, capacity, its Surface,
 * images wrapped as ImageHandle, and an availability listener called on a given executor.
 */
package camera;

import android.view.Surface;

import java.util.concurrent.Executor;

import capture.ImageHandle;

/**
 * A source of camera images (an image reader).
 */
public interface ImageReaderSource {
    int getHeight();

    int getWidth();

    int getImageFormat();

    int getMaxImages();

    void close();

    ImageHandle acquireLatestImage();

    ImageHandle acquireNextImage();

    Surface getSurface();

    void clearOnImageAvailableListener();

    void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor);
}
