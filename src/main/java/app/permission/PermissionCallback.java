package app.permission;

/** Told whether every permission asked for was granted. */
public interface PermissionCallback {
    void onPermissionResult(boolean allGranted);
}
