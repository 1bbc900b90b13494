package b4;

import java.util.ArrayDeque;

/**
 * A pool of reusable objects (b); the number given is its kind.
 */
public class d_2 {
    public final int kind;
    public final Object b = new ArrayDeque();

    public d_2(int kind) {
        this.kind = kind;
    }
}
