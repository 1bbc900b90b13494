package c6;

/**
 * An event store.
 */
public interface c_2 {
}
