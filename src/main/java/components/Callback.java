package components;

/**
 * A component factory: getValue builds the component with the resolver.
 */
public interface Callback {
    /** Builds the component; a factory writes either this or create. */
    default Object getValue(Resolver resolver) {
        return create(resolver);
    }

    default Object create(Resolver resolver) {
        return getValue(resolver);
    }
}
