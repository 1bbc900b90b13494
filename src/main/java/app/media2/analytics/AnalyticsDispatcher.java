package app.media2.analytics;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a player's analytics events (event time, event code, event data) for its listeners.
 */
public class AnalyticsDispatcher {
    public final List<Object[]> events = new ArrayList<>();

    public PlaybackEventTime createEventTime() {
        return new PlaybackEventTime(SystemClock.elapsedRealtime());
    }

    public void sendEvent(PlaybackEventTime eventTime, int eventCode, Object event) {
        events.add(new Object[]{eventTime, eventCode, event});
    }
}
