package of;

/**
 * Holds one value (a).
 */
public class b_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }
}
