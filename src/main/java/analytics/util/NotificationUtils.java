package analytics.util;

import android.content.Context;

import org.json.JSONObject;

import analytics.session.AnalyticsSession;
import app.util3.FileLogger;

/** Hands a built event to the analytics session (events are only logged here). */
public final class NotificationUtils {
    private NotificationUtils() {
    }

    public static void sendEvent(Context context, int code, AnalyticsSession session, JSONObject event) {
        session.sent++;
        FileLogger.logDebug("Analytics", code + " " + event);
    }
}
