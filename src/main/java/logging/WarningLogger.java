/*
 * Writes a Lottie warning and its throwable to Android's log under the LOTTIE tag.
 */
package logging;

import android.util.Log;

/** Lottie's warning log. */
public final class WarningLogger {

    private WarningLogger() {
    }

    public static void warning(String message, Throwable error) {
        Log.w("LOTTIE", message, error);
    }
}
