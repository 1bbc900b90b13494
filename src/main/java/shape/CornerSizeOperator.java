package shape;

/**
 * Turns one corner size into another.
 */
public interface CornerSizeOperator {
    Request2 adjust(Request2 size);
}
