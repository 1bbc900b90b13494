package cf;

import android.content.Context;

/**
 * e sends an event (what, handler, payload) to the SDK's work queue.
 */
public final class f_2 {
    public static void e(Context context, int what, Object handler, Object payload) {
        app.util2.AnalyticsQueue.record(context, what, handler, payload);
    }
}
