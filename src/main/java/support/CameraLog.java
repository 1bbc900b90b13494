package support;

import android.util.Log;

/** The camera code's warnings, with the failure that caused them. */
public final class CameraLog {
    private CameraLog() {
    }

    public static void log(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
