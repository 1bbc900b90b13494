package shape;

/** The outline a shape drawable follows (its corners and edges); the plain appearance is a rectangle. */
public final class ShapeAppearance {
}
