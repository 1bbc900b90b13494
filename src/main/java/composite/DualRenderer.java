/*
 * Holds the state for drawing two camera textures into output surfaces: an init flag that starts
 * false, a GL thread slot, the two texture ids, and the output surface list that
 * registerOutputSurface and unregisterOutputSurface change.
 */
package composite;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Draws two camera textures (primary and secondary) into each registered output surface. */
public final class DualRenderer {
    public final Object initialized = new AtomicBoolean(false);
    public Object glThread;
    public int primaryTextureId;
    public int secondaryTextureId;
    public final List<Surface> outputSurfaces = new ArrayList<>();

    public void registerOutputSurface(Surface surface) {
        // ArrayList accepts duplicates, so registering one surface twice keeps two entries, and
        // one unregister call removes only the first of them.
        outputSurfaces.add(surface);
    }

    public void unregisterOutputSurface(Surface surface) {
        outputSurfaces.remove(surface);
    }
}
