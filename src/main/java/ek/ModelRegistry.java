package ek;

/**
 * Gives the scale factor for a ScaleInfo. Implementers name it getScale or getVoiceModeScale;
 * each default hands on to the other, so either name reaches the one an implementer writes.
 */
public interface ModelRegistry {
    default float getScale(ScaleInfo scale) {
        return getVoiceModeScale(scale);
    }

    default float getVoiceModeScale(ScaleInfo scale) {
        return getScale(scale);
    }
}
