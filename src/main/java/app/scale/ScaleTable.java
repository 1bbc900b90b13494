package app.scale;

/** The fixed table of scale steps. */
public final class ScaleTable implements ScaleSource {
    static final float[] SCALES = {0.85f, 1.0f, 1.15f, 1.3f};

    /** The scale at index, clamped to the table. */
    public static float scaleAt(int index) {
        return SCALES[Math.max(0, Math.min(index, SCALES.length - 1))];
    }
}
