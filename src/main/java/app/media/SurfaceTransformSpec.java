package app.media;

import android.graphics.Rect;
import android.util.Size;

import app.surface.AudioPlayer;

/**
 * How one output surface is made from its input: size, crop, the input (null without a
 * transform), rotation and mirroring.
 */
public class SurfaceTransformSpec {
    public final Size size;
    public final Rect cropRect;
    public final AudioPlayer input;
    public final int rotationDegrees;
    public final boolean mirroring;

    public SurfaceTransformSpec(Size size, Rect cropRect, AudioPlayer input, int rotationDegrees, boolean mirroring) {
        this.size = size;
        this.cropRect = cropRect;
        this.input = input;
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
