/*
 * Writes one debug line to Android's log under the caller's tag.
 */
package app.core2;

import android.util.Log;

/** Debug log. */
public final class u7_2 {
    private u7_2() {
    }

    public static void c(String tag, String message) {
        Log.d(tag, message);
    }
}
