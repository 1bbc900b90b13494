package c6;

/**
 * The event store's settings: the most events read at once (b) and the age after which events
 * are cleaned up (d, ms); f is the default.
 */
public class a_2 {
    public static final a_2 f = new a_2(200, 7L * 24 * 60 * 60 * 1000);
    public final int b;
    public final long d;

    public a_2(int b, long d) {
        this.b = b;
        this.d = d;
    }
}
