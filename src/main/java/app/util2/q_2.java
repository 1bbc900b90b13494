package app.util2;

import java.util.Collection;

/** Kotlin's collection helpers. */
public final class q_2 {
    private q_2() {
    }

    /** Adds every element of from to to. */
    public static void n(Collection from, Collection to) {
        to.addAll(from);
    }
}
