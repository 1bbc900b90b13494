package ja;

import java.util.AbstractList;
import java.util.Arrays;

/** An immutable list (Guava's ImmutableList as the code names it): h(array, n) wraps the array's first n elements. */
public abstract class f0_2 extends AbstractList {
    public static final d0_2 b = new d0_2();

    public static f0_2 h(Object[] values, int size) {
        return size == 0 ? q0_2.e : new q0_2(Arrays.copyOf(values, size));
    }
}
