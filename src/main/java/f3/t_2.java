package f3;

import app.core2.v5_2;

/**
 * The failure state of a work operation, with its cause (a).
 */
public class t_2 extends v5_2 {
    public final Throwable a;

    public t_2(Throwable a) {
        super("FAILURE (" + a.getMessage() + ")");
        this.a = a;
    }
}
