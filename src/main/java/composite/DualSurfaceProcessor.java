/*
 * Listens for new frames from two SurfaceTextures and latches the latest frame into each one's GL
 * texture. It holds the shared renderer, a GL handler, a GlExecutor on that handler, and the two
 * input textures. The input count changes as inputs are released.
 */
package composite;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import executors.GlExecutor;

/** A processor of two cameras' frames: the secondary texture's frames drive the drawing. */
public final class DualSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public final DualRenderer renderer;
    public final GlExecutor executor;
    public final Handler glHandler;
    public final Map outputSurfaces = new HashMap();
    public int inputCount;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;

    public DualSurfaceProcessor(DualRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        // The executor posts through the same handler as glHandler, so work given to either one
        // runs on one thread.
        this.executor = new GlExecutor(glHandler);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // A frame that arrives before both textures are set is dropped. Once both are set, each
        // callback refreshes both textures, so the pair is taken from the same moment.
        if (primaryTexture != null && secondaryTexture != null) {
            primaryTexture.updateTexImage();
            secondaryTexture.updateTexImage();
        }
    }
}
