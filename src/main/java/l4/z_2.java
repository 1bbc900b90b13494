package l4;

/**
 * A loaded resource; get is its value.
 */
public interface z_2 {
    Object get();
}
