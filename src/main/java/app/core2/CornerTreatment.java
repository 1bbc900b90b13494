package app.core2;

import shape.ShapePath;

/**
 * Draws one corner of a shape into a ShapePath, given the corner's size and its interpolation.
 */
public abstract class CornerTreatment {
    public abstract void getCornerPath(ShapePath path, float size, float interpolation);
}
