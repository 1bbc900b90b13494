package androidx.camera.view;

import android.content.Context;
import android.widget.FrameLayout;

import app.media.CaptureConfig;

/**
 * CameraX's preview view (CameraX is not on the class path at a version whose internals the code
 * names): a FrameLayout whose surface provider takes the preview's surface requests.
 */
public class PreviewView extends FrameLayout {
    public SurfaceProvider mSurfaceProvider;

    public PreviewView(Context context) {
        super(context);
    }

    /** Takes a preview's surface request. */
    public interface SurfaceProvider {
        void onSurfaceRequested(CaptureConfig request);
    }
}
