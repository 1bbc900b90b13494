package d0;

/**
 * The factory of default use-case configurations; a is the empty one.
 */
public class x2_2 {
    public static final x2_2 a = new x2_2();
}
