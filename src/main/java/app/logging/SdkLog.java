package app.logging;

import android.util.Log;

/**
 * Log lines of the analytics code, by level.
 */
public final class SdkLog {

    private SdkLog() {
    }

    public static void trace(String tag, String message) {
        Log.v(tag, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
