/*
 * Gives access to one SharedPreferences file whose name is looked up once, by tag, when the class
 * loads.
 */
package analytics.stats;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import shared.KeyRegistry;

public abstract class PreferenceStore {
    public static final String PREFS_NAME;

    static {
        HashMap tags = KeyRegistry.tags;
        PREFS_NAME = KeyRegistry.getTag("ugc");
    }

    /**
     * A null context yields null, so callers must check the result before editing.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (context != null) {
            return context.getSharedPreferences(PREFS_NAME, 0);
        }
        return null;
    }
}
