package app.task3;

import android.content.Context;

import java.util.Set;

/**
 * One runtime permission request: the activity asking, the normal and special permissions asked
 * for, and where each ended (granted, denied, permanently denied, ignored, denied for now, partial
 * media access, sent to the settings page). forwardCallback, when set, is told of the permissions
 * that only the settings page can grant.
 */
public final class CameraTextureHolder {
    public final int kind;
    public int orientation;
    public Context activity;
    public Set<String> normalPermissions;
    public Set<String> specialPermissions;
    public Set<String> grantedPermissions;
    public Set<String> deniedPermissions;
    public Set<String> permanentlyDeniedPermissions;
    public Set<String> ignoredPermissions;
    public Set<String> tempDeniedPermissions;
    public Set<String> tempMediaPermissions;
    public Set<String> forwardedPermissions;
    public Object forwardCallback;

    public CameraTextureHolder(int kind) {
        this.kind = kind;
    }

    /** The caller told of the outcome (callback). */
    public Object callback;

    /**
     * Keeps the callback and asks the system for the normal permissions not granted yet; the
     * answer reaches the activity's onRequestPermissionsResult.
     */
    public void addCallback(Object callback) {
        this.callback = callback;
        if (!(activity instanceof android.app.Activity) || normalPermissions == null) {
            return;
        }
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String permission : normalPermissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            androidx.core.app.ActivityCompat.requestPermissions((android.app.Activity) activity, missing.toArray(new String[0]), 0x5239);
        }
    }
}
