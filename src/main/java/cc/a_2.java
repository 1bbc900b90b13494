package cc;

/**
 * One data block: its data codewords count (a) and all its codewords (b).
 */
public class a_2 {
    public final int a;
    public final byte[] b;

    public a_2(int a, byte[] b) {
        this.a = a;
        this.b = b;
    }
}
