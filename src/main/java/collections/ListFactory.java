/*
 * Copies an array's items, in order, into a new growable ArrayList.
 */
package collections;

import java.util.ArrayList;
import java.util.Arrays;

/** Lists from arrays. */
public final class ListFactory {
    private ListFactory() {
    }

    public static ArrayList arrayListOf(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }
}
