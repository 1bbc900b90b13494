package nf;

import android.util.Log;

/**
 * The analytics SDK's log: debug and info write a debug and an info line under the tag.
 */
public final class AnalyticsLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
