package d0;

/**
 * A configuration that takes new option values.
 */
public interface m1_2 {
    void q(Object key, Object value);
}
