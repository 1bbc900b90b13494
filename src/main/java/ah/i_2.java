package ah;

/**
 * Supplies a value on demand (get).
 */
public interface i_2 {
    Object get();
}
