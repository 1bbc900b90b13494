package analytics.io;

import android.content.Context;

/**
 * send passes an event (what, payload, extra) to the SDK's work queue.
 */
public final class NotificationUtils {
    public static void send(Context context, int what, Object payload, Object extra) {
        app.util2.AnalyticsQueue.record(context, what, payload, extra);
    }
}
