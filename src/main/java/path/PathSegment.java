package path;

/**
 * One command of SVG path data: its letter and its numbers, e.g. L with 3, -4.
 */
public final class PathSegment {
    public final char type;
    public final float[] params;

    public PathSegment(char type, float[] params) {
        this.type = type;
        this.params = params;
    }

    /** A copy that does not share the numbers of the original. */
    public PathSegment(PathSegment other) {
        this.type = other.type;
        this.params = other.params.clone();
    }
}
