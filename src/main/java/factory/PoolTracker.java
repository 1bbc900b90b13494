package factory;

/**
 * Told of every instance that goes back into a pool, before it is stored.
 */
public interface PoolTracker {

    void track(Object instance);
}
