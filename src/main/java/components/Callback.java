package components;

/**
 * A component factory: getValue builds the component with the resolver.
 */
public interface Callback {
    Object getValue(Resolver resolver);
}
