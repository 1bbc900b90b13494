package k;

/**
 * A submenu: its parent menu (z) and the item that opens it (A).
 */
public class b0_2 extends j_2 {
    public final j_2 z;
    public final l_2 A;

    public b0_2(j_2 z, l_2 A) {
        this.z = z;
        this.A = A;
        this.parent = z;
    }
}
