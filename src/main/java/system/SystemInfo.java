package system;

import android.content.Context;
import android.os.Build;

/** The phone's system facts the analytics user agent names. */
public final class SystemInfo {

    private SystemInfo() {
    }

    /** The Android release the phone runs, e.g. "14"; the context is not needed for it. */
    public static String getSystemInfo(Context context) {
        return Build.VERSION.RELEASE;
    }
}
