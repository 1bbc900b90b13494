/*
 * Scales the size given by another corner size for the same bounds. For example, an 8 px corner
 * with scale 0.5 gives 4 px.
 */
package shape;

import android.graphics.RectF;

/**
 * Another corner size multiplied by a scale.
 */
public final class AdjustedCornerSize implements Request2 {
    public final float scale;
    public final Request2 other;

    public AdjustedCornerSize(float scale, Request2 other) {
        this.scale = scale;
        this.other = other;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return other.getCornerSize(bounds) * scale;
    }
}
