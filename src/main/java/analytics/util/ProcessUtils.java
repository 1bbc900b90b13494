package analytics.util;

import android.app.Application;
import android.content.Context;

/** The name of the process the app runs in. */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getProcessName(Context context) {
        String name = Application.getProcessName();
        if (name == null && context != null) {
            name = context.getPackageName();
        }
        return name;
    }
}
