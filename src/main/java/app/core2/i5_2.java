package app.core2;

import android.os.Looper;

/**
 * c tells whether the caller is on the main thread.
 */
public final class i5_2 {
    public static boolean c() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
