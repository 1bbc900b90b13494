/*
 * Static helpers for the permission request. Permission names are compared ignoring case, list
 * lookups use that comparison, and arrays are turned into growable lists. A display-rotation check
 * is included, and mainHandler posts work to the main looper.
 */
package app.chat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permission-list helpers of the permission request, and the main-thread handler it posts on.
 */
public final class AppLog2 {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppLog2() {
    }

    public static boolean equalsPermission(String permission, String other) {
        // A null permission never matches; a null other goes to equalsIgnoreCase, which returns
        // false.
        return permission != null && permission.equalsIgnoreCase(other);
    }

    public static boolean containsPermission(List permissions, String permission) {
        for (Object p : permissions) {
            if (equalsPermission((String) p, permission)) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList toPermissionList(String[] permissions) {
        // Wrapping Arrays.asList in a new ArrayList gives a list that can grow; asList alone is
        // fixed-size.
        return new ArrayList(Arrays.asList(permissions));
    }

    public static ArrayList listOf(String[] permissions) {
        return toPermissionList(permissions);
    }

    /** True when the screen is turned upside down (rotation 180 or 270). */
    public static boolean isRotationReversed(Activity activity) {
        // Rotation is one of 0, 90, 180 or 270 degrees. For example, ROTATION_270 counts as
        // reversed and ROTATION_90 does not.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        return rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270;
    }
}
