package app.util2;

import java.util.AbstractList;

/**
 * A read-only list built on size and get (Kotlin's AbstractList), as EnumList extends it; the int
 * is its caller's unused constructor mask.
 */
public abstract class AIChatTask<E> extends AbstractList<E> {
    protected AIChatTask(int mask) {
    }
}
