package f3;

import app.core2.v5_2;

/**
 * The success state of a work operation.
 */
public class v_2 extends v5_2 {
    public v_2() {
        super("SUCCESS");
    }
}
