package k;

/**
 * One open menu of a cascading popup (b).
 */
public class c_2 {
    public final j_2 b;

    public c_2(j_2 b) {
        this.b = b;
    }
}
