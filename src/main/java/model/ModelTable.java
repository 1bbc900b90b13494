package model;

/**
 * A table of size steps that a ScaleInfo's model can be: entries lists the steps, each table
 * names the step it uses, and scales gives the multiplier of each level.
 */
public final class ModelTable implements Model {
    public static ModelEntry[] entries = {};
    public static float[] scales = {};
    public int index;

    public int currentIndex() {
        return index;
    }

    public static float scaleFor(int level) {
        return scales[level];
    }
}
