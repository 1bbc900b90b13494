package k;

/**
 * A menu item: its id (a).
 */
public class l_2 {
    public final int a;

    public l_2(int a) {
        this.a = a;
    }
}
