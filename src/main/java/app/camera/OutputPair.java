package app.camera;

import android.graphics.Rect;

/**
 * The two output configs of a dual output: primary and secondary, each with its format, crop,
 * rotation and mirroring.
 */
public class OutputPair {
    public static class Output {
        public int format;
        public Rect cropRect;
        public int rotationDegrees;
        public boolean mirroring;
    }

    public final Output primary;
    public final Output secondary;

    public OutputPair(Output primary, Output secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
