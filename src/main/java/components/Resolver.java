package components;

/**
 * Finds components for a component's factory.
 */
public interface Resolver {
}
