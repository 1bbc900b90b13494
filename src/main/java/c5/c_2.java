package c5;

/**
 * A per-type store of the SDK's values.
 */
public interface c_2 {
}
