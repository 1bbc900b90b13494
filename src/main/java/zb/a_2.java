package zb;

/**
 * The shared instance (e) that a one-argument CallbackDispatcher of kind 24 holds as its target.
 */
public class a_2 {
    public static final a_2 e = new a_2();
}
