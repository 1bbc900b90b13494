package ca;

/**
 * Turns one corner size into another.
 */
public interface n_2 {
    d_2 a(d_2 size);
}
