/*
 * with() binds a screen, and each permissions() call then builds a new PermissionRequest from that
 * screen and the list passed in.
 */
package permission;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import request.PermissionRequest;

/**
 * Starts a runtime permission request from a screen.
 */
public final class PermissionHelper {
    public final FragmentActivity activity;

    /**
     * Private, so with() is the only way to get one.
     */
    private PermissionHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionHelper with(FragmentActivity activity) {
        return new PermissionHelper(activity);
    }

    public PermissionRequest permissions(List permissions) {
        return new PermissionRequest(activity, permissions);
    }
}
