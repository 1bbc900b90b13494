package x5;

import android.content.Context;

import lg.e_2;

/**
 * The context a transport backend is created with: the app context and a clock.
 */
public class d_2 {
    public final Context context;
    public final e_2 clock;

    public d_2(Context context, e_2 clock) {
        this.context = context;
        this.clock = clock;
    }
}
