package c6;

/**
 * A function applied by the event store to a database or cursor.
 */
public interface f_2 {
    Object apply(Object value);
}
