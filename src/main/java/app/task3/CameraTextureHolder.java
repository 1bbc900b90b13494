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
}
