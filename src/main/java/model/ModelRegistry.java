package model;

/**
 * Gives the scale factor for a ScaleInfo. Implementers name it getScaleFactor or
 * getCornerFactor; each default hands on to the other.
 */
public interface ModelRegistry {
    default float getScaleFactor(ScaleInfo info) {
        return getCornerFactor(info);
    }

    default float getCornerFactor(ScaleInfo info) {
        return getScaleFactor(info);
    }
}
