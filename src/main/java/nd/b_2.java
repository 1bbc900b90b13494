package nd;

/**
 * Permission explanation events; b is the camera one.
 */
public final class b_2 {
    public static final int b = 1;
}
