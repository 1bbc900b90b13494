package app.zoom;

/** A zoom setting asked of a camera. */
public interface ZoomValue {
}
