package analytics.errors;

import android.content.Context;
import android.util.Log;

/**
 * Where the analytics module's own failures end: an upload, a header parse or a user-agent build
 * that throws is caught by its caller and handed here, so that it is logged and never reaches the
 * app.
 */
public final class ErrorReporter {

    public static final String TAG = "AnalyticsError";

    private ErrorReporter() {
    }

    /** Logs the failure with the package it happened in; a null context still logs it. */
    public static void report(Context context, Throwable error) {
        String where = context == null ? "" : context.getPackageName() + ": ";
        Log.e(TAG, where + error, error);
    }
}
