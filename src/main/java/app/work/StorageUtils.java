/*
 * Reports whether the given context uses device-protected storage.
 */
package app.work;

import android.content.Context;

public abstract class StorageUtils {
    public static boolean isDeviceProtected(Context appContext) {
        return appContext.isDeviceProtectedStorage();
    }
}
