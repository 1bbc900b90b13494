/*
 * Creates the single RequestStats when STATS is first used and loads each counter from
 * preferences, defaulting to 0 when a key is absent.
 */
package analytics.stats;

import android.content.SharedPreferences;

public abstract class RequestStatsHolder {
    public static final RequestStats STATS;

    static {
        RequestStats stats = new RequestStats();
        stats.lastRequest = 0L;
        // This reads RequestStats.appContext, so getInstance must already have been called with a
        // context.
        SharedPreferences prefs = PreferenceStore.getPreferences(RequestStats.appContext);
        stats.successCount = prefs.getInt("successful_request", 0);
        stats.failedCount = prefs.getInt("failed_requests ", 0);
        stats.lastRequestSpentMs = prefs.getInt("last_request_spent_ms", 0);
        stats.lastRequestTime = prefs.getLong("last_request_time", 0L);
        stats.lastRequest = prefs.getLong("last_req", 0L);
        STATS = stats;
    }
}
