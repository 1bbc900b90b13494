package androidx.fragment.app;

/**
 * A menu provider entry of a toolbar's menu host: its host (a), whose s() rebuilds the menu.
 */
public class f0_2 {
    /** A menu host. */
    public interface Host {
        void s();
    }

    public final Host a;

    public f0_2(Host a) {
        this.a = a;
    }
}
