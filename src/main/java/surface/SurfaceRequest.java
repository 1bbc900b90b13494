package surface;

import core.CameraException;

/**
 * The surface an output edge hands to its one consumer: output is the consumer linked to it, and
 * ensureOpen fails once the surface is closed.
 */
public class SurfaceRequest {
    public Object output;
    public boolean closed;

    public void ensureOpen() throws CameraException {
        if (closed) {
            throw new CameraException("Surface is closed.");
        }
    }
}
