package cc;

/**
 * One group of error-correction blocks: how many blocks (b) and their data codewords each (c).
 */
public class g {
    public final int b;
    public final int c;

    public g(int b, int c) {
        this.b = b;
        this.c = c;
    }
}
