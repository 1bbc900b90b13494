package d0;

import java.util.HashMap;

/**
 * The combination check's answer: specs of the new configs (a), of the attached surfaces (b), and
 * the frame rate limit (c).
 */
public class o2 {
    public final HashMap a;
    public final HashMap b;
    public final int c;

    public o2(HashMap a, HashMap b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
