package ca;

/**
 * A corner size of a shape.
 */
public interface d_2 {
}
