package w5;

/**
 * A transport context: the backend name (a), its extras (b) and the priority (c).
 */
public class b_2 {
    public final String a;
    public final byte[] b;
    public final int c;

    public b_2(String a, byte[] b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
