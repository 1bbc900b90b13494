package app.scale;

/** A scale source and the index of the scale asked for. */
public final class ScaleInfo {
    public ScaleSource source;
    public int index;
}
