package shadow;

/** Draws a shape's shadow; a shape state without one draws none. */
public final class ShadowRenderer {
}
