/*
 * Returns an iterable's size when it is a Collection, otherwise a fixed estimate of 10.
 */
package app.util2;

import java.util.Collection;

/** Kotlin's collectionSizeOrDefault(10). */
public final class ProtocolHelper {
    private ProtocolHelper() {
    }

    public static int sizeOrDefault(Iterable iterable) {
        // A plain Iterable reports no size without being walked, so 10 stands in.
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
