package cf;

import android.content.Context;

/**
 * g reads a string the server set, from the SDK's preferences, with a default.
 */
public final class a_2 {
    public static String g(Context context, String key, String defaultValue) {
        return lf.AnalyticsPrefs.get(context).getString(key, defaultValue);
    }
}
