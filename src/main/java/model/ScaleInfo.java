package model;

/** What a scale factor is computed from: a scale, or a model with a level. */
public final class ScaleInfo {
    public float scale = 1f;
    public Model model;
    public int level;

    public float getScale() {
        return scale;
    }
}
