package analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK's event counting (which the registry does not serve): an
 * event and its attributes are only written to the log, nothing is sent anywhere.
 */
public final class Analytics {
    private Analytics() {
    }

    public static void onEvent(Context context, String eventId, Map<?, ?> attributes) {
        Log.d("Analytics", eventId + " " + attributes);
    }

    public static void logEvent(Context context, String eventId, Map<?, ?> attributes) {
        onEvent(context, eventId, attributes);
    }

    public static void track(Context context, String eventId, Map<?, ?> attributes) {
        onEvent(context, eventId, attributes);
    }
}
