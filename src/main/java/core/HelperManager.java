package core;

import android.content.Context;

/**
 * Keeps the analytics SDK's one Helper: getHelper creates it on the first call and returns it.
 */
public final class HelperManager {
    public static Helper helper;

    public static synchronized Helper getHelper(Context context) {
        if (helper == null) {
            helper = new Helper();
        }
        return helper;
    }
}
