package processing;

import android.view.Surface;

import java.util.concurrent.Executor;

import functions.EventConsumer;

/**
 * A surface a processor draws into for one consumer. getSurface hands it out and keeps whom to
 * tell (on which executor) when the consumer asks for it to be closed.
 */
public final class SurfaceOutput {
    public final Surface surface;
    public Executor executor;
    public EventConsumer listener;
    public boolean closed;

    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface(Executor executor, EventConsumer listener) {
        this.executor = executor;
        this.listener = listener;
        return surface;
    }

    public void close() {
        closed = true;
    }
}
