package app.core2;

import android.app.Activity;

/**
 * b tells whether an activity is gone (null, finishing or destroyed).
 */
public final class z_2 {
    public static boolean b(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
