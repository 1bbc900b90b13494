package androidx.recyclerview.widget;

/** One band's entry in a band table: e and f are the two values its listing prints. */
public final class q2_2 {
    public int e;
    public int f;
}
