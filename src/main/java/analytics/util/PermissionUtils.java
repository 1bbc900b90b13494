/*
 * getString returns a value from the analytics preferences, or defaultValue when PreferenceStore
 * gives no preferences or the key was never set.
 */
package analytics.util;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.stats.PreferenceStore;

/** Reads the analytics preferences. */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = PreferenceStore.getPreferences(context);
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }
}
