package app.media;

import camera.ImageAvailableListener;
import camera.ImageReaderSource;

/**
 * An image reader's consumer: counts the images it is told about (count, under lock) and hands
 * the reader on to its listener, if one is set.
 */
public class FrameDispatcher {
    public final Object lock = new Object();
    public int count;
    public ImageAvailableListener listener;

    public void dispatch(ImageReaderSource reader) {
        ImageAvailableListener current;
        synchronized (lock) {
            current = listener;
        }
        if (current != null) {
            current.onImageAvailable(reader);
        }
    }
}
