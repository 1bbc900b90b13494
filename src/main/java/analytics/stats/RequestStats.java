/*
 * Tracks request success and failure counts and timings in one shared instance, saved to the
 * preferences from PreferenceStore.
 */
package analytics.stats;

import android.content.Context;
import android.content.SharedPreferences;

public final class RequestStats {
    public static Context appContext;
    public int successCount;
    public int failedCount;
    public int lastRequestSpentMs;
    public long lastRequestTime;
    public long lastRequest;

    /**
     * The first call with a non-null context must happen before STATS is first read:
     * RequestStatsHolder loads its values using appContext, and getPreferences returns null
     * without one.
     */
    public static RequestStats getInstance(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        return RequestStatsHolder.STATS;
    }

    /**
     * commit writes at once on the calling thread; the keys must match the ones RequestStatsHolder
     * reads back.
     */
    public final void save() {
        SharedPreferences.Editor editor = PreferenceStore.getPreferences(appContext).edit();
        editor.putInt("successful_request", this.successCount).putInt("failed_requests ", this.failedCount)
                .putInt("last_request_spent_ms", this.lastRequestSpentMs).putLong("last_req", this.lastRequest).putLong("last_request_time", this.lastRequestTime).commit();
    }
}
