package processing;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import app.task3.CameraSession;
import executors.GlExecutor;

/**
 * Turns camera frames into the surfaces of its outputs: inputCount counts the input surfaces it
 * gave out, outputSurfaces each output's surface; frames arrive on the GL handler.
 */
public final class SurfaceProcessor extends CameraSession implements SurfaceTexture.OnFrameAvailableListener {
    public final GlRenderer renderer;
    public final GlExecutor executor;
    public final Handler glHandler;
    public final Map outputSurfaces = new HashMap();
    public int inputCount;

    public SurfaceProcessor(GlRenderer renderer, Handler glHandler) {
        this.renderer = renderer;
        this.glHandler = glHandler;
        this.executor = new GlExecutor(glHandler);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (!released) {
            surfaceTexture.updateTexImage();
        }
    }
}
