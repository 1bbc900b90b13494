package analytics.trigger;

import android.content.Context;

/**
 * reset clears the report triggers' stored state.
 */
public final class TriggerCenter {
    public static void reset(Context context) {
        lf.AnalyticsPrefs.get(context).edit().remove("triggers").commit();
    }
}
