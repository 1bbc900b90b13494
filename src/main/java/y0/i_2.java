package y0;

/**
 * Attaches the completer of a future (o); returns a label of the future.
 */
public interface i_2 {
    Object o(h completer);
}
