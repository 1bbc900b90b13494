package v2;

/**
 * Keeps the last database wrapper handed out (a), so the same database gets the same wrapper.
 */
public final class d_2 {
    public c_2 a;
}
