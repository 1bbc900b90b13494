package app.scale;

/** Something a ScaleInfo takes its scale from. */
public interface ScaleSource {
}
