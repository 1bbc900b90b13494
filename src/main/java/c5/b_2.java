package c5;

/**
 * The shared store of type 5 (a).
 */
public class b_2 implements c_2 {
    public static final b_2 a = new b_2();
}
