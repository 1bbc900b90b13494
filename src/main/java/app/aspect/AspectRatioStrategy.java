package app.aspect;

import android.util.Size;

/** Sizes the aspect-ratio defaults aim at. */
public final class AspectRatioStrategy {
    /** VGA, 640x480 (4:3). */
    public static final Size DEFAULT = new Size(640, 480);

    private AspectRatioStrategy() {
    }
}
