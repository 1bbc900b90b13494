/*
 * Opens the named shared preferences file in private mode, so only the calling app can read it.
 */
package lf;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics SDK's preferences file.
 */
public final class AnalyticsPrefs {
    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences("umeng_common_config", Context.MODE_PRIVATE);
    }
}
