package db;

import android.os.SystemClock;

/**
 * A clock by kind: 5 the monotonic uptime clock, others the wall clock (ms).
 */
public class a_2 implements lg.e_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public long f() {
        return kind == 5 ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }
}
