package e4;

import android.util.Log;

/**
 * Lottie's network log: a marks a step, b warns.
 */
public final class b_2 {
    public static void a() {
    }

    public static void b(String message) {
        Log.w("LOTTIE", message);
    }
}
