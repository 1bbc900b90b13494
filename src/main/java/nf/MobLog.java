package nf;

import android.util.Log;

/** The analytics SDK's debug log. */
public final class MobLog {
    private MobLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
