package app.util2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The analytics SDK's work queue: record adds an event (what, handler, payload) for the reporter.
 */
public final class AnalyticsQueue {
    public static final List<Object[]> events = new ArrayList<>();

    public static void record(Context context, int what, Object handler, Object payload) {
        synchronized (events) {
            events.add(new Object[]{what, handler, payload});
        }
    }
}
