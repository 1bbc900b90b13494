package analytics.io;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.stats.PreferenceStore;

/**
 * Reads a value the analytics server handed down (such as "iss", the silent-mode switch, or
 * "track_list") from the analytics module's preferences, or the default when it was never set.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = PreferenceStore.getPreferences(context);
        if (preferences == null) {
            return defaultValue;
        }
        return preferences.getString(key, defaultValue);
    }
}
