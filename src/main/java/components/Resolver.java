package components;

/**
 * Finds components for a component's factory.
 */
public interface Resolver {
    /** The component of the given type; a resolver that holds none refuses. */
    default <T> T get(Class<T> type) {
        throw new IllegalArgumentException("No component of type " + type.getName());
    }
}
