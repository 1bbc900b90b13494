package analytics.session;

import android.content.Context;

/** The analytics session events are sent through: the app context and how many were sent. */
public final class AnalyticsSession {
    public static Context context;
    public int sent;

    public static void init(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
    }
}
