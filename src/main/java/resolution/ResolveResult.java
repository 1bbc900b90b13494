package resolution;

/**
 * The outcome of resolving a feature group.
 */
public interface ResolveResult {
}
