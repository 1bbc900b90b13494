package analytics.check;

import android.content.Context;

/**
 * isDisabled tells whether reporting is switched off for this app (the "umeng_disabled" flag of
 * the SDK's preferences).
 */
public final class EnvCheck {
    public static boolean isDisabled(Context context) {
        return lf.AnalyticsPrefs.get(context).getBoolean("umeng_disabled", false);
    }
}
