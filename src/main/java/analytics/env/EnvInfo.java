package analytics.env;

import android.content.Context;
import android.os.Build;

/**
 * The device environment sent with reports: model and system version.
 */
public final class EnvInfo {
    public final String model;
    public final String osVersion;

    private EnvInfo(String model, String osVersion) {
        this.model = model;
        this.osVersion = osVersion;
    }

    public static EnvInfo load(Context context) {
        return new EnvInfo(Build.MODEL, Build.VERSION.RELEASE);
    }
}
