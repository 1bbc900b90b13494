package c6;

import w5.a_2;

/**
 * A persisted event: its row id (a), transport context (b) and the event (c).
 */
public class b_2 {
    public final long a;
    public final w5.b_2 b;
    public final a_2 c;

    public b_2(long a, w5.b_2 b, a_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
