package app.task;

import android.content.SharedPreferences;

import app.config2.AppConfig;
import app.config2.AppStateHolder;
import app.config2.LicenseManagerHolder;
import app.util3.AppUtils;

/**
 * The AI module's shared settings (config) and its usage-metering switches: whether a usage
 * account is logged in, and whether feature use is metered.
 */
public final class SendTask {
    public static final SendTask instance = new SendTask();
    public static final AppConfig config = AppStateHolder.state;

    /** Set by the host app to meter cloud usage even without a metered licence. */
    public boolean cloudUsageEnabled;

    /** True once a usage account is saved (UserUsageManager.saveAccount). */
    public boolean isLoggedIn() {
        return !AppUtils.isBlank(((SharedPreferences) com.bumptech.glide.manager.r_2.o().c)
                .getString("payment_user_account", ""));
    }

    /** Feature use is metered for licences of auth type 3 or 4, or with cloud usage enabled. */
    public static boolean isStatisticsEnabled() {
        int authType = LicenseManagerHolder.manager.featureType;
        return authType == 3 || authType == 4 || instance.cloudUsageEnabled;
    }
}
