package c5;

/**
 * Gives the store of a type (a).
 */
public interface d_2 {
    c_2 a(int type);
}
