package h0;

/**
 * A use case's extended config (a) and default config (b).
 */
public class f_2 {
    public final Object a;
    public final Object b;

    public f_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
