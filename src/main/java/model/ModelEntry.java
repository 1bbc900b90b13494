package model;

/** One size step of a ModelTable. */
public final class ModelEntry {
    public final float size;

    public ModelEntry(float size) {
        this.size = size;
    }
}
