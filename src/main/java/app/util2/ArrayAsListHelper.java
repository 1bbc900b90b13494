package app.util2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Kotlin's Array.toList(): a new list of the array's elements. */
public final class ArrayAsListHelper {
    private ArrayAsListHelper() {
    }

    public static <T> List<T> toList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
