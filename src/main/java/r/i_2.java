package r;

import android.os.Handler;

/**
 * The camera's handler (a) that capture callbacks are delivered on.
 */
public class i_2 {
    public final Handler a;

    public i_2(Handler a) {
        this.a = a;
    }
}
