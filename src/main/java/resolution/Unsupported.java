package resolution;

/**
 * No supported feature group was found.
 */
public final class Unsupported implements ResolveResult {
    public static final Unsupported INSTANCE = new Unsupported();
}
