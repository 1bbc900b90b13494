package nf;

import android.util.Log;

/**
 * The analytics SDK's log: c and f write a debug and an info line under the tag.
 */
public final class AnalyticsLog {
    public static void c(String tag, String message) {
        Log.d(tag, message);
    }

    public static void f(String tag, String message) {
        Log.i(tag, message);
    }
}
