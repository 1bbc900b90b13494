/*
 * Holds one Android Surface reference, set once at construction and never reassigned.
 */
package app.surface;

import android.view.Surface;

/**
 * A camera output surface.
 */
public class SurfaceHandle {
    public final Surface surface;

    public SurfaceHandle(Surface surface) {
        this.surface = surface;
    }
}
