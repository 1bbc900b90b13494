package shape;

import android.graphics.RectF;

/**
 * The size of a shape's corner, which may depend on the bounds of the shape.
 */
public interface Request2 {
    float getCornerSize(RectF bounds);
}
