package ma;

/** A component factory: builds its component from the dependencies the resolver gives. */
public interface Callback {
    Object createInstance(Resolver resolver);
}
