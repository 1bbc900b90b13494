package preview;

import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.dialog.Dismissible;
import app.media.CaptureConfig;

/**
 * The surface request a SurfaceView preview serves (RecognitionTask kind 11): the request, the
 * listener told when its surface is no longer used, the size asked for and whether the view's
 * surface has been handed over.
 */
public final class PreviewSurfaceState {
    public final CameraPreviewHolder owner;
    public CaptureConfig request;
    public Dismissible releaseListener;
    public Size resolution;
    public boolean surfaceProvided;
    public boolean ignoreNextRequest;

    public PreviewSurfaceState(CameraPreviewHolder owner) {
        this.owner = owner;
    }

    /** Drops the request being served; its surface is released. */
    public void reset() {
        if (request != null) {
            request.release();
            request = null;
        }
        resolution = null;
    }

    /** Hands the view's surface to the request once it exists at the size asked for. */
    public boolean tryProvideSurface() {
        SurfaceHolder holder = owner.surfaceView.getHolder();
        Surface surface = holder.getSurface();
        if (surfaceProvided || request == null || resolution == null || surface == null || !surface.isValid()
                || holder.getSurfaceFrame().width() != resolution.getWidth()
                || holder.getSurfaceFrame().height() != resolution.getHeight()) {
            return false;
        }
        Dismissible listener = releaseListener;
        request.provideSurface(surface, owner.surfaceView.getContext().getMainExecutor(), result -> {
            if (listener != null) {
                listener.dismiss();
            }
        });
        surfaceProvided = true;
        return true;
    }
}
