package preview;

import android.view.SurfaceView;

/**
 * A preview shown on a SurfaceView: the view and the state of the surface request it serves.
 */
public class CameraPreviewHolder {
    public final SurfaceView surfaceView;
    public final PreviewSurfaceState surfaceState;

    public CameraPreviewHolder(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
        this.surfaceState = new PreviewSurfaceState(this);
    }
}
