/*
 * Exposes an array of enum constants as an indexed list whose lookups rely on each constant
 * sitting at its own ordinal, so contains and indexOf jump straight to that slot instead of
 * scanning.
 */
package app.collections;

import app.util2.AIChatTask;
import app.text.Base64Padder;

import java.io.Serializable;

public final class EnumList<E extends Enum<E>> extends AIChatTask<E> implements Serializable {
    public final Enum<?>[] constants;

    public EnumList(Enum<?>[] constants) {
        super(0);
        this.constants = constants;
    }

    @Override
    public int size() {
        return constants.length;
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof Enum<?> e) {
            int ordinal = e.ordinal();
            Enum<?>[] a = constants;
            // An ordinal outside the array maps to null, which never equals e, so an ordinal of 5
            // against three constants gives false rather than throwing.
            return e == ((ordinal < 0 || ordinal >= a.length) ? null : a[ordinal]);
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        Enum<?>[] a = constants;
        int length = a.length;
        if (index < 0 || index >= length) {
            throw new IndexOutOfBoundsException(Base64Padder.format(index, length, "index: ", ", size: "));
        }
        return (E) a[index];
    }

    @Override
    public int indexOf(Object obj) {
        if (obj instanceof Enum<?> e) {
            int ordinal = e.ordinal();
            Enum<?>[] a = constants;
            if (e == ((ordinal < 0 || ordinal >= a.length) ? null : a[ordinal])) return ordinal;
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        // Each ordinal names one slot, so the first match is also the last.
        return o instanceof Enum<?> e ? indexOf(e) : -1;
    }
}
