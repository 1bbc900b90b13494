/*
 * Consumer that runs when a surface result arrives. It detaches the CaptureConfig's callback and
 * callback executor under the config's lock, tears down the SurfaceTexture and its Surface, then
 * lowers the CameraSession's active surface count and asks the session to try releasing.
 */
package app.task3;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.callback.ValueConsumer;
import app.media.CaptureConfig;
import app.media.SurfaceResult;

public final class SurfaceReleaseListener implements ValueConsumer {
    public final CameraSession session;
    public final CaptureConfig controller;
    public final SurfaceTexture surfaceTexture;
    public final Surface surface;

    public SurfaceReleaseListener(CameraSession session, CaptureConfig controller, SurfaceTexture surfaceTexture, Surface surface) {
        this.session = session;
        this.controller = controller;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public final void accept(Object obj) {
        CameraSession sessionRef = session;
        CaptureConfig request = controller;
        SurfaceTexture texture = surfaceTexture;
        Surface surfaceRef = surface;
        SurfaceResult result = (SurfaceResult) obj;
        // Both fields are cleared together under request.lock, so other code holding that lock
        // sees either both set or both null.
        synchronized (request.lock) {
            request.callback = null;
            request.callbackExecutor = null;
        }

        // The frame listener is removed before the texture is released, so no frame callback runs
        // against a released texture.
        texture.setOnFrameAvailableListener((SurfaceTexture.OnFrameAvailableListener) null);
        texture.release();
        surfaceRef.release();
        // The count is lowered before tryRelease, so tryRelease already sees this surface as gone.
        --sessionRef.activeSurfaces;
        sessionRef.tryRelease();
    }
}
