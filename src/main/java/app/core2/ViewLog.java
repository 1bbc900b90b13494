/*
 * Thin wrappers over android.util.Log: debug and logDebug both write at debug level, log at info,
 * warn at warning and error at error, and the three-argument forms add the throwable's stack
 * trace.
 */
package app.core2;

import android.util.Log;

/**
 * Log lines of the camera and surface pipeline, each under its component's tag.
 */
public final class ViewLog {

    private ViewLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
