package androidx.fragment.app;

/**
 * A fragment's pending special-effects operation: the state it ends in (a) and its fragment (c).
 */
public class y0_2 {
    public Object a;
    public Fragment c;

    @Override
    public String toString() {
        return "Operation {" + Integer.toHexString(System.identityHashCode(this)) + "} {finalState = " + a
                + "} {fragment = " + c + "}";
    }
}
