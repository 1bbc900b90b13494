package app.collections;

import java.util.List;
import java.util.Objects;

/**
 * The step of building a list from an array of required elements.
 */
public final class ListHelper {

    private ListHelper() {
    }

    /**
     * Adds element (which must not be null) to list and returns the index of the next element:
     * index plus step.
     */
    public static int addNonNull(Object element, List list, Object checked, int index, int step) {
        Objects.requireNonNull(checked);
        list.add(element);
        return index + step;
    }
}
