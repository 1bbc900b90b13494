package androidx.camera.view;

import android.content.Context;
import android.widget.FrameLayout;

import app.media.CaptureConfig;

/**
 * CameraX's preview view (CameraX is not on the class path at a version whose internals the code
 * names): a FrameLayout whose surface provider takes the preview's surface requests. The
 * surface-provider role reads its camera info (i), transformations (h_2, d), implementation (b)
 * and its mode (a), stream state (f), state observer (g_2) and overlay view (c); b(request, mode)
 * tells when a TextureView is needed.
 */
public class PreviewView extends FrameLayout {
    public SurfaceProvider mSurfaceProvider;

    public d0.z_2 i;
    public final r0.j_2 h_2 = new r0.j_2();
    public final r0.j_2 d = new r0.j_2();
    public r0.i_2 b;
    public r0.f_2 a = r0.f_2.PERFORMANCE;
    public final androidx.lifecycle.MutableLiveData f = new androidx.lifecycle.MutableLiveData();
    public final java.util.concurrent.atomic.AtomicReference g_2 = new java.util.concurrent.atomic.AtomicReference();
    public final android.view.View c;

    public PreviewView(Context context) {
        super(context);
        c = new android.view.View(context);
    }

    public SurfaceProvider getSurfaceProvider() {
        return mSurfaceProvider;
    }

    /** A TextureView is needed in COMPATIBLE mode (a SurfaceView cannot be transformed). */
    public static boolean b(app.media.p1_2 request, r0.f_2 mode) {
        return mode == r0.f_2.COMPATIBLE;
    }

    /** Takes a preview's surface request. */
    public interface SurfaceProvider {
        void onSurfaceRequested(CaptureConfig request);
    }
}
