package analytics.protocol;

import android.util.Log;

/** The analytics module's own log lines. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
