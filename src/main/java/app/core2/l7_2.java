package app.core2;

import android.util.Log;

/**
 * The camera log: e writes a debug line.
 */
public final class l7_2 {
    public static void e(String tag, String message) {
        Log.d(tag, message);
    }
}
