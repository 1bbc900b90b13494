package imaging;

import camera.ImageAvailableListener;
import camera.ImageReaderSource;

/**
 * Passes an image reader's "image available" on to a listener, naming the wrapping reader.
 */
public class ListenerRelay {
    public final ImageReaderSource reader;
    public final int kind;
    public final ImageAvailableListener listener;

    public ListenerRelay(ImageReaderSource reader, int kind, ImageAvailableListener listener) {
        this.reader = reader;
        this.kind = kind;
        this.listener = listener;
    }

    public void onImageAvailable() {
        listener.onImageAvailable(reader);
    }
}
