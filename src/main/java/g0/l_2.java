package g0;

/**
 * A future of a list of results; f is its completer, set once.
 */
public class l_2 {
    public y0.h f;
}
