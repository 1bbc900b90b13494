package androidx.camera.lifecycle;

/**
 * The camera provider: its repository of lifecycle cameras (d) and the keys it bound (h_2, null
 * for all); e() checks it is usable before it unbinds them (DispatchTask kind 4).
 */
public class d_2 {
    public final Object d = new e_2();
    public Object h_2;
    public boolean shutdown;

    public void e() {
        if (shutdown) {
            throw new IllegalStateException("The camera provider was shut down.");
        }
    }
}
