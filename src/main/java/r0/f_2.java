package r0;

/**
 * How a preview is drawn: on a SurfaceView (PERFORMANCE) or a TextureView (COMPATIBLE).
 */
public enum f_2 {
    PERFORMANCE, COMPATIBLE
}
