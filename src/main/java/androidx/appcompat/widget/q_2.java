package androidx.appcompat.widget;

/**
 * Supplies a loaded value on demand (l).
 */
public interface q_2 {
    Object l();
}
