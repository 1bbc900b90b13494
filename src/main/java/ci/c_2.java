package ci;

/**
 * A response being built: b its entry count, c set once it is final; d the shared empty one.
 */
public final class c_2 {
    public static final c_2 d = new c_2();
    public int b;
    public boolean c;

    /** Fails once the response is final. */
    public void f() {
        if (c) {
            throw new UnsupportedOperationException();
        }
    }
}
