package imaging;

import java.util.concurrent.atomic.AtomicBoolean;

/** An image writer feeding a session, and whether it is still in use. */
public final class ImageWriterHolder {
    public final Object active = new AtomicBoolean(true);
    public Object writer;
}
