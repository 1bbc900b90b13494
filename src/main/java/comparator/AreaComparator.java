package comparator;

import java.util.Comparator;

import sf.AreaItem;

/** Orders the area list (kind 10): by index letter, then by pinyin or English spelling, ignoring case. */
public final class AreaComparator implements Comparator {
    public final int kind;

    public AreaComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        AreaItem first = (AreaItem) a;
        AreaItem second = (AreaItem) b;
        int result = first.initial.compareToIgnoreCase(second.initial);
        return result != 0 ? result : first.pinyin.compareToIgnoreCase(second.pinyin);
    }
}
