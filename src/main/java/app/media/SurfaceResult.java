package app.media;

import android.view.Surface;

/**
 * What a surface's consumer learns when the camera stops using it: code 0 when it was used and
 * released, 1 when it came too late and was never used, and the surface itself.
 */
public final class SurfaceResult {
    public static final int RESULT_RELEASED = 0;
    public static final int RESULT_NOT_USED = 1;

    public final int code;
    public final Surface surface;

    public SurfaceResult(int code, Surface surface) {
        this.code = code;
        this.surface = surface;
    }
}
