package factory;

/**
 * An instance that knows whether it currently sits in a pool.
 */
public interface Poolable {

    State getState();

    final class State {

        public volatile boolean inPool;
    }
}
