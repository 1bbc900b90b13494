package app.device2;

/**
 * Result of requestPermissions. onGranted also fires when nothing needed asking.
 */
public interface PermissionCallback {
    void onDenied();

    void onGranted();
}
